/*
 * Contract for storing Envelope values by string key: find, put and remove.
 */
package app.ui;

public interface ResourceRegistry {
   Envelope find(String key);

   void remove(String key);

   void put(String key, Envelope value);
}
