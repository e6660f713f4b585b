package app.chat

/**
 * 只有私有构造函数的空类。
 */
internal class PrivateConstructorMarker private constructor()
