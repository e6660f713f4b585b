/*
 * Provides the PushModuleGate implementation, which, like its interface, adds no members.
 */
package app.push

class PushModuleGateImpl : PushModuleGate
