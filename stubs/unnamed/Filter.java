// Stand-in for the outside library class unnamed.Filter, which no registry serves: a predicate
// over T that combines with others through and/or.
package unnamed;

public abstract class Filter<T> {

    public abstract boolean test(T value);

    public Filter<T> and(final Filter<T> other) {
        final Filter<T> self = this;
        return new Filter<T>() {
            @Override
            public boolean test(T value) {
                return self.test(value) && other.test(value);
            }
        };
    }

    public Filter<T> or(final Filter<T> other) {
        final Filter<T> self = this;
        return new Filter<T>() {
            @Override
            public boolean test(T value) {
                return self.test(value) || other.test(value);
            }
        };
    }
}
