package app.chat

/** 持久化状态 */
sealed class PersistState
