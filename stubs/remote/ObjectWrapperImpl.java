// Stand-in for the ads library's object wrapper: a local ObjectWrapper stub holding its value.
package remote;

import app.wrapper.ObjectWrapper;

public final class ObjectWrapperImpl<T> extends ObjectWrapper.Stub {
    public final T value;

    public ObjectWrapperImpl(T value) {
        this.value = value;
    }
}
