/*
 * Bottom sheet base that shows a header and a vertical list of Parcelable items read from its
 * arguments under KEY_LIST. Subclasses supply the header string and the adapter. onCreateView must
 * run before onViewCreated, because binding is lateinit and is only set there.
 */
package app.render

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerTextBinding
import app.click.SafeBottomSheetDialog

abstract class KycTimingsListDialog<T : Parcelable> : SafeBottomSheetDialog() {

    protected lateinit var binding: RecyclerTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = RecyclerTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Zero dim leaves the content behind the sheet undimmed; this is done in onStart because
        // the dialog window exists by then.
        dialog?.window?.setDimAmount(0.0f)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val list = it.getParcelableArrayList<T>(KEY_LIST)
            // With no arguments or no list, neither the recycler nor the header text is set.
            if (list != null) {
                val adapter = createAdapter(list)
                binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.adapter = adapter
                binding.textView.text = getText(getHeaderRes())
            }
        }
    }

    @StringRes
    abstract fun getHeaderRes(): Int

    abstract fun createAdapter(list: List<T>): RecyclerView.Adapter<*>

    companion object {
        const val KEY_LIST = "items"
    }
}
