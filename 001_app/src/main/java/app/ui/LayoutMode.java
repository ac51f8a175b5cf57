/*
 * Layout modes; LayoutPositions treats only COMMUNITY_CARD_VIEW differently from the rest.
 */
package app.ui;

public enum LayoutMode {
	STANDARD, // 标准
	TOUCH_SCREEN,
	COMMUNITY_CARD_VIEW
}
