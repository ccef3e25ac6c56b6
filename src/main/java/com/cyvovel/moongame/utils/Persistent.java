/*
 * Supplies attributes as a key-value map, which PersistenceManager.persistData stores and flushes.
 */
package com.cyvovel.moongame.utils;

import java.util.Map;

public interface Persistent {
    Map<String, ?> getAttributesAsMap();
}
