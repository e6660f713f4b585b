/*
 * Waits 1.2 seconds, then shows a random card with its answer hidden and rotation set to 180.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun randomCardReveal(questions: List<Food>, currentCard: MutableState<Food?>, showAnswer: MutableState<Boolean>, rotation: MutableState<Float>) {
    delay(1_200)
    // An empty questions list makes nextInt throw.
    val next = questions[Random.nextInt(questions.size)]

    currentCard.value = next
    showAnswer.value = false
    rotation.value = 180f
}
