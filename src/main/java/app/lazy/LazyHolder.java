/*
 * Holds a lazily set ValueSource and a cached FallbackValue, both in volatile fields that are
 * written under the instance lock after a second null check. initSource installs a source only
 * once and at the same time sets resolved to EMPTY. resolve derives a value from the source only
 * while resolved is still null. equals compares sources when both holders have one, and it can
 * install a default source into a holder that has none.
 */
package app.lazy;

public class LazyHolder {
    public volatile ValueSource source;

    public volatile FallbackValue resolved;

    static {
        // Runs once, when the class is initialized, before any instance can be built.
        ValueBootstrap.initialize();
    }

    /**
     * Returns the source that is held at the end of the call. If another call set one first, that
     * earlier source is returned and the builder argument has no effect.
     */
    public ValueSource initSource(ValueSource builder) {
        if (source == null) {
            synchronized (this) {
                if (source == null) {
                    try {
                        if (false) {
                            throw (InitException) null;
                        }
                        source = builder;
                        // Setting resolved here means a later resolve returns EMPTY and does not
                        // call toValue on this source.
                        resolved = FallbackValue.EMPTY;
                    } catch (InitException e) {
                        source = builder;
                        resolved = FallbackValue.EMPTY;
                    }
                }
            }
        }
        return source;
    }

    /**
     * The first check reads the volatile field without locking. The second check under the lock
     * stops two threads from both computing and storing a value.
     */
    public FallbackValue resolve() {
        if (resolved != null) {
            return resolved;
        }
        synchronized (this) {
            if (resolved != null) {
                return resolved;
            } else if (source == null) {
                resolved = FallbackValue.EMPTY;
            } else {
                // The result is cached in resolved, so later calls return it on the unlocked path.
                resolved = source.toValue();
            }
            return resolved;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyHolder)) {
            return false;
        }
        LazyHolder left = this;
        LazyHolder right = (LazyHolder) obj;

        ValueHolder reader = left.source;
        ValueHolder writer = right.source;

        if (reader == null && writer == null) {
            // Neither holder has a source, so the resolved values are compared; resolve turns a
            // null into EMPTY on each side.
            return left.resolve().equals(right.resolve());
        } else if (reader != null && writer != null) {
            return reader.equals(writer);
        } else if (reader != null) {
            // Only the left holder has a source, so this call installs its default source into the
            // right holder. The comparison therefore changes the other object's state.
            return reader.equals(right.initSource(reader.getDefaultSource()));
        } else {
            return left.initSource(writer.getDefaultSource()).equals(writer);
        }
    }

    /**
     * A constant hash stays consistent with equals whatever state equals compares, including state
     * that changes lazily.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
