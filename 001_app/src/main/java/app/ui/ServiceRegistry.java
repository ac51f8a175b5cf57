package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of one list row that a filter checks, one per kind (Feature, Rank, Position ...).
 */
public class ServiceRegistry {
   private final Map services = new HashMap();

   public void register(Ident service) {
      this.services.put(service.getClass(), service);
   }

   public Ident getService(Class kind) {
      return (Ident) this.services.get(kind);
   }
}
