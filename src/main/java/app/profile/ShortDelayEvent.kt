package app.profile

/**
 * The friend-remark screen's one event: the remark was saved; DelayedActionCollector kind 1 runs
 * the screen's action (going back) 0.8 s later.
 */
object ShortDelayEvent
