/*
 * Lists help articles in a RecyclerView, one text row per article. Each row is inflated from
 * LinearTextBinding and wrapped in a ContentViewHolder. Binding sets the row label to the article
 * title and sends taps on the row to an ActionClickListener built from the view model, the article
 * and the value 1.
 */
package app.help2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding
import app.ui.ContentViewHolder
import com.alsabex.selfcare.help.ChatHelpViewModel
import content.HelpArticle
import insurance2.ActionClickListener

class ChatHelpFaqAdapter(private val viewModel: ChatHelpViewModel, private val context: Context, val articles: List<HelpArticle>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a ContentViewHolder for every view
        // type.
        with(viewHolder as ContentViewHolder) {
            val article = articles.get(position)
            binding.content.setOnClickListener(
                ActionClickListener(
                    viewModel,
                    article,
                    1
                )
            )
            binding.label.text = article.title()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding: LinearTextBinding  = LinearTextBinding.inflate(layoutInflater,
            parent, false);
        return ContentViewHolder(binding)
    }
}
