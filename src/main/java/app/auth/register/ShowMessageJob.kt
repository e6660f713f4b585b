package app.auth.register

suspend fun showMessageJob(holder: RegisterViewModel) {
    // Suspends while collecting; each remaining-seconds value becomes the register form's
    // smsCountdown.
    holder.smsTimer.remainingSeconds.collect(StateUpdateSink(holder, 0))
}
