package app.chat

/**
 * GameTokens.choices: the rock-paper-scissors choices as a message shows them, hand and name
 * ("✊ 石头"), in the order of the #rps: digit. Kind 0 is the only one GameTokens asks for.
 */
class ChoicesInitializer(private val kind: Int) : () -> List<String> {
    override fun invoke(): List<String> =
        GameTokens.rpsHands.zip(GameTokens.rpsNames) { hand, name -> "$hand $name" }
}
