package app.ui;

// Tag interface without members.
public interface EventMarker { }
