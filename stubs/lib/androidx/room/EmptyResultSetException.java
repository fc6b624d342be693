// Stand-in for androidx.room:room-rxjava2 2.2.x, which the registries don't serve: the exception
// that the generated *_Impl files throw when a Single query finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
