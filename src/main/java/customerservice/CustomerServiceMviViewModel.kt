/*
 * Drives a customer-service chat screen by loading FAQ data, tracking typed input, appending user
 * messages with a fallback reply, and opening a contact link. Every intent passes through
 * onAction, which handles LoadData, SendInput and OpenContact here and forwards the rest to the
 * MviDelegate built with reduceState. State changes are made by copying the delegate's current
 * state and dispatching the copy as ReplaceState. Effects and loading run on a private
 * IO-dispatched scope that lives until onCleared.
 */
package customerservice

import androidx.lifecycle.ViewModel

import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import com.bellenor.live.ui.customerservice.RealCustomerServiceRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CustomerServiceMviViewModel(
  private val repository: CustomerServiceRepository = RealCustomerServiceRepository(),
) : ViewModel(), Mvi<CustomerServiceMviViewModel.State, CustomerServiceMviViewModel.Intent, CustomerServiceMviViewModel.Effect> {

  data class State(
    val loading: Boolean = true,
    val faqList: List<FaqItem> = emptyList(),
    val contactUrl: String = "",
    val messages: List<ChatMessage2> = emptyList(),
    val inputText: String = "",
    /** Avatar URL of the user from the loaded model. */
    val userAvatarUrl: String = "",
    /** Default reply from the loaded model, with `<br>` turned into line breaks. */
    val defaultReplyText: String = "",
  )

  sealed class Intent {
    /** Loads the data, then dispatches [ReplaceState]. */
    object LoadData : Intent()
    data class ReplaceState(val state: State) : Intent()
    data class InputChanged(val text: String) : Intent()
    object SendInput : Intent()
    /** Opens [State.contactUrl] via [Effect.OpenContactWeb]. */
    object OpenContact : Intent()
  }

  sealed class Effect {
    object ClearInput : Effect()
    data class Toast(val message: String) : Effect()
    /** Asks the UI to open the customer service URL. */
    data class OpenContactWeb(val url: String) : Effect()
  }

  /**
   * A SupervisorJob keeps one failed child coroutine from cancelling the others on this scope.
   */
  private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val delegate = MviDelegate<State, Intent, Effect>(State(), ::reduceState)
  override val uiState: StateFlow<State> = delegate.uiState
  override val effect: Flow<Effect> = delegate.effect

  fun loadData() {
    // Loading is set to true before the launch, so a reload shows the loading state again.
    sendIntent(Intent.ReplaceState(delegate.currentState.copy(loading = true)))

    scope.launch {
      repository.loadCustomerService()
        .onSuccess { bean ->
          val faqs = bean?.list.orEmpty().mapNotNull { item ->
            val title = item.title?.trim().orEmpty()
            // Entries whose trimmed title is blank are dropped, and a missing id becomes an empty
            // string; for example, "  Refund " becomes "Refund".
            if (title.isBlank()) null else FaqItem(item.id ?: "", title)
          }
          // The `<br>` match ignores case, so "Hi<BR>there " becomes "Hi\nthere".
          val defaultReply = bean?.default_reply
            ?.replace("<br>", "\n", ignoreCase = true)
            ?.trim()
            .orEmpty()
          // The current state is read again on completion, so input typed while loading is kept.
          // The messages list is reset to the single FAQ-list entry.
          val newState = delegate.currentState.copy(
            loading = false,
            faqList = faqs,
            contactUrl = bean?.customer_service_url.orEmpty(),
            messages = listOf(ChatMessage2.FaqList.INSTANCE),
            userAvatarUrl = bean?.user?.user_avatar.orEmpty(),
            defaultReplyText = defaultReply,
          )
          sendIntent(Intent.ReplaceState(newState))
        }
        .onFailure {
          // On failure, loading is cleared, but the FAQs and messages already held are kept.
          sendIntent(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
          emitEffect(Effect.Toast(it.message ?: "Failed to load"))
        }
    }
  }

  override fun onAction(action: Intent) {
    when (action) {
      Intent.LoadData -> loadData()
      Intent.SendInput -> submitInput()
      Intent.OpenContact -> openContact()
      else -> delegate.onAction(action)
    }
  }

  fun openContact() {
    val url = delegate.currentState.contactUrl.trim()
    if (url.isBlank()) {
      emitEffect(Effect.Toast("Customer service link is unavailable"))
      return
    }
    emitEffect(Effect.OpenContactWeb(url))
  }

  fun sendIntent(intent: Intent) {
    onAction(intent)
  }

  private fun emitEffect(effect: Effect) {
    scope.launch {
      delegate.emitEffect(effect)
    }
  }

  /**
   * ReplaceState swaps in the whole state, and InputChanged changes only the text. Any other
   * intent yields null.
   */
  private fun reduceState(state: State, intent: Intent): State? {
    return when (intent) {
      is Intent.ReplaceState -> intent.state
      is Intent.InputChanged -> state.copy(inputText = intent.text)
      else -> null
    }
  }

  private fun submitInput() {
    val text = delegate.currentState.inputText.trim()
    if (text.isBlank()) return

    // For input "hi ", the list gains UserText("hi") and then the fallback message.
    val newMessages = delegate.currentState.messages + ChatMessage2.UserText(text) + ChatMessage2.Fallback.INSTANCE

    sendIntent(
      Intent.ReplaceState(
        delegate.currentState.copy(
          messages = newMessages,
          inputText = "",
        )
      )
    )

    // ClearInput is emitted after the state already holds empty input, so the UI can also reset
    // its own field.
    emitEffect(Effect.ClearInput)
  }

  override fun onCleared() {
    scope.cancel()
    super.onCleared()
  }
}
