package app.chat;

import kotlinx.coroutines.flow.E3_2;
import kotlinx.coroutines.flow.f4_2;
import kotlinx.coroutines.flow.q_2;

public final class ObservableLoadingState {
    public final E3_2 loading;

    public ObservableLoadingState() {
        // Starts at null, so collectors see null until a value is set.
        loading = f4_2.MutableStateFlow((Object) null);
        q_2.asStateFlow(loading);
    }
}
