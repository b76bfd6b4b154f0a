/*
 * Holds a ModifiableOptions value together with a separate revisiting flag and tells registered
 * listeners whenever either changes. Each notification first copies the flag into the options if
 * they differ, so listeners always see the options agree with isRevisiting.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ObservableState {
    private ModifiableOptions state;
    private final List<Consumer<ObservableState>> listeners = new ArrayList<>();

    private boolean revisiting;

    public void addListener(Consumer<ObservableState> listener) {
        listeners.add(listener);
    }

    public void notifyListeners() {
        boolean is = this.isRevisiting();
        // The options are rebuilt only when the flags differ, which avoids replacing the state
        // when nothing changed.
        if (is != state.options().isRevisiting()) {
            state = state.modify(p -> p.withRevisiting(is));
        }
        // Listeners run in the order they were added; adding one from inside a callback makes the
        // ArrayList iterator throw ConcurrentModificationException.
        for (Consumer<ObservableState> listener : listeners) {
            listener.accept(this);
        }
    }

    public ModifiableOptions getState() {
        return state;
    }

    public void setRevisiting(boolean b) {
        this.revisiting = b;
        notifyListeners();
    }

    public void setState(ModifiableOptions i) {
        state = i;
        notifyListeners();
    }

    public ObservableState(ModifiableOptions state) {
        this.state = state;
        // The flag starts from the options, so the two agree until a setter changes one of them.
        this.revisiting = state.options().isRevisiting();
    }

    public boolean isRevisiting() {
        return revisiting;
    }
}
