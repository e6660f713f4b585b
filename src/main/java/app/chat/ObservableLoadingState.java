/*
 * Holds a nullable String state flow, starting at null, that callers read and update through the
 * public loading field.
 */
package app.chat;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ObservableLoadingState {
    public final MutableStateFlow<String> loading;

    public ObservableLoadingState() {
        loading = StateFlowKt.MutableStateFlow((String) null);
        FlowKt.asStateFlow(loading);
    }
}
