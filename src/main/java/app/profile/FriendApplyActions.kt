/*
 * Works as a no-argument callback whose effect is fixed by the mode given at construction.
 * Depending on the mode, it either clears both shared states and resets the view model, or clears
 * one state and passes the other state's text to generate. The two MutableState<Any> holders
 * belong to the caller and may hold strings or booleans.
 */
package app.profile

import androidx.compose.runtime.MutableState

class FriendApplyActions(
    private val viewModel: AiAssistantViewModel,
    private val clearHideMessageData: MutableState<Any>,
    private val exchangeRateAlertImpl: MutableState<Any>,
    private val mode: Int,
) : () -> Any {
    /**
     * Modes 0 and 3 reset, while 1, 2 and 4 generate.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                clearHideMessageData.value = ""
                exchangeRateAlertImpl.value = false
                viewModel.resetState()
                Unit
            }
            1 -> {
                clearHideMessageData.value = false
                // The cast requires exchangeRateAlertImpl to hold a String when the callback runs;
                // a Boolean there throws ClassCastException.
                viewModel.generate(InterviewCoachCall(viewModel, exchangeRateAlertImpl.value as String))
                Unit
            }
            2 -> {
                clearHideMessageData.value = false
                viewModel.generate(LeaveNoteCall(viewModel, exchangeRateAlertImpl.value as String))
                Unit
            }
            3 -> {
                clearHideMessageData.value = ""
                exchangeRateAlertImpl.value = false
                viewModel.resetState()
                Unit
            }
            4 -> {
                clearHideMessageData.value = false
                viewModel.generate(MeetingSummaryRequest(viewModel, exchangeRateAlertImpl.value as String))
                Unit
            }
            else -> {
                clearHideMessageData.value = false
                // Any mode outside 0 to 4, such as 7, lands here and stores the text "FORMAL"
                // rather than a Boolean.
                exchangeRateAlertImpl.value = "FORMAL"
                viewModel.resetState()
                Unit
            }
        }
    }
}
