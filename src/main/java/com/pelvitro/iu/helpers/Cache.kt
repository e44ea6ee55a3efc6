/*
 * Memoizes provider.load per key in a HashMap, and get holds a lock, so each key loads at most
 * once.
 */
package com.pelvitro.iu.helpers

class Cache<K, V>(private val provider: Cache.CacheProvider<K, V>) {
    private val cached = HashMap<K, V>()

    interface CacheProvider<in K, out V> {
        fun load(key: K): V
    }

    fun get(key: K): V = synchronized(cached) {
        // load runs inside the lock, so a slow load blocks gets for every other key.
        cached.getOrPut(key, { provider.load(key) })
    }
}
