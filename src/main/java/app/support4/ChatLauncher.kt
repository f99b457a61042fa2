/*
 * Wraps the Zendesk Chat SDK. The constructor initialises Chat with the item's code, keeps the SDK
 * providers and picks a default department. startChat then builds a chat configuration, chooses a
 * department and opens the messaging screen. The package name decides both the default department
 * and which pre-chat fields are required. isChatting swallows any exception from the provider and
 * reports false.
 */
package app.support4

import android.content.Context
import app.model3.ItemInfo
import com.alsabex.selfcare.id.R
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatMenuAction
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.Providers
import zendesk.messaging.MessagingActivity

internal class ChatLauncher(context: Context, val config: ItemInfo) {

    var providers: Providers
    var department: String

    init {
        Chat.INSTANCE.init(context, config.getCode())
        // The !! makes construction throw if the SDK returns no providers right after init.
        providers = Chat.INSTANCE.providers()!!

        val appId = context.getPackageName()
        // The test is a plain substring match, not a segment match, so any package name containing
        // "au" anywhere, such as one holding "auth", gets the Australian department.
        department = if (appId.contains("au")) "australiadepartment" else "General"
    }

    /** Zendesk chat is offered when this build is configured with a chat account key. */
    fun isChatEnabled(): Boolean = !config.getCode().isNullOrEmpty()

    fun isChatting(): Boolean {
        try {
            // A null chat state counts as not chatting.
            return providers.chatProvider().getChatState()?.isChatting() ?: false
        } catch (ignored: Exception) {
        }

        return false
    }

    fun startChat(title: String?, ecn: String?, context: Context) {
        val appId = context.getPackageName()

        val builder = ChatConfiguration.builder()
            .withChatMenuActions(ChatMenuAction.END_CHAT)
            .withTranscriptEnabled(true)
            .withOfflineFormEnabled(false)
            .withPreChatFormEnabled(false)

        // "au" is tested before "jp", so a package name containing both gets the first field set.
        if (appId.contains("au")) {
            builder.withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withDepartmentFieldStatus(PreChatFormFieldStatus.OPTIONAL)
        } else if (appId.contains("jp")) {
            // This turns transcripts off again, overriding the earlier withTranscriptEnabled(true)
            // on the same builder.
            builder.withTranscriptEnabled(false)
                .withNameFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withEmailFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withDepartmentFieldStatus(PreChatFormFieldStatus.OPTIONAL)
        } else {
            builder.withNameFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withEmailFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withDepartmentFieldStatus(PreChatFormFieldStatus.OPTIONAL)
        }

        val configuration = builder.build()
        // The item's code is overwritten with ecn here, after Chat was already initialised with
        // the earlier code in init.
        // A null ecn keeps the code from init.
        ecn?.let { config.setCode(it) }
        // A null title falls back to the default department chosen in init.
        val dept = title ?: department

        val chatProvider = providers.chatProvider()
        val chatState = chatProvider.getChatState()
        // The department is cleared first only while a chat is running and the requested
        // department differs from the default. For example, with default "General", title
        // "Billing" clears first, while a null title or "General" skips the clear.
        if (chatState?.isChatting() == true && dept != department) {
            chatProvider.clearDepartment(null)
        }

        chatProvider.setDepartment(dept, null)

        MessagingActivity.builder()
            .withBotLabelStringRes(R.string.app_name)
            .withToolbarTitleRes(R.string.support_chat_title)
            .withEngines(ChatEngine.engine())
            .show(context, configuration)
    }
}
