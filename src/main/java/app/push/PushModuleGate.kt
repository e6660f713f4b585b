package app.push

/**
 * Gate of the push module that CidReporter is given.
 */
interface PushModuleGate
