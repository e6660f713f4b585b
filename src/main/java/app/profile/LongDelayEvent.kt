package app.profile

/**
 * The friend-apply screen's one event: the request was sent; DelayedActionCollector kind 0 runs
 * the screen's action (going back) 1.5 s later.
 */
object LongDelayEvent
