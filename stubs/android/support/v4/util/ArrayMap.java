// Stand-in for the support library's ArrayMap: the SimpleArrayMap stand-in as a java.util.Map.
package android.support.v4.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {

    /**
     * Entries read and write this map by index; the key and value views come from them.
     */
    private final AbstractMap<K, V> view = new AbstractMap<K, V>() {
        @Override
        public Set<Entry<K, V>> entrySet() {
            return new AbstractSet<Entry<K, V>>() {
                @Override
                public int size() {
                    return ArrayMap.this.size();
                }

                @Override
                public Iterator<Entry<K, V>> iterator() {
                    return new Iterator<Entry<K, V>>() {
                        private int index = -1;

                        @Override
                        public boolean hasNext() {
                            return index + 1 < size();
                        }

                        @Override
                        public Entry<K, V> next() {
                            final int at = ++index;
                            return new SimpleEntry<K, V>(keyAt(at), valueAt(at)) {
                                @Override
                                public V setValue(V value) {
                                    super.setValue(value);
                                    return setValueAt(at, value);
                                }
                            };
                        }

                        @Override
                        public void remove() {
                            // Without a fresh next(), this removes the entry before, or throws
                            // IndexOutOfBoundsException. The support library throws
                            // IllegalStateException.
                            removeAt(index--);
                        }
                    };
                }
            };
        }
    };

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Set<K> keySet() {
        return view.keySet();
    }

    @Override
    public Collection<V> values() {
        return view.values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return view.entrySet();
    }
}
