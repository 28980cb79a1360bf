/*
 * A generic RecyclerView adapter that shows each item as a thumbnail loaded by Glide, with an
 * optional text label, and draws a tint over selected items. The caller supplies functions that
 * pull the thumbnail address, the label and the selection state out of an item, and that handle
 * taps and long presses.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvalor.app.wallpaper.doctorstrange.R

/**
 * The grid of every page: a thumbnail with an optional label; selected items are tinted.
 */
class GridAdapter<T>(
    private val thumbnail: (T) -> String?,
    private val label: (T) -> String?,
    private val onClick: (T) -> Unit,
    private val onLongClick: (T) -> Unit = {},
    private val isSelected: (T) -> Boolean = { false }
) : RecyclerView.Adapter<GridAdapter.Holder>() {

    // Each assignment refreshes every row at once with no diffing, and the list is only read, so
    // rows change only when a new list is assigned.
    var items: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val label: TextView = view.findViewById(R.id.label)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val text = label(item)
        holder.label.text = text
        // A null label hides the view so it takes no space, while an empty string still shows it.
        holder.label.visibility = if (text == null) View.GONE else View.VISIBLE
        (holder.itemView as FrameLayout).foreground = if (isSelected(item))
            ColorDrawable(ContextCompat.getColor(holder.itemView.context, R.color.grid_selected))
        else null
        holder.itemView.setOnClickListener { onClick(item) }
        // Returning true consumes the long press, so no ordinary click follows it.
        holder.itemView.setOnLongClickListener { onLongClick(item); true }
        Glide.with(holder.thumbnail).load(thumbnail(item)).centerCrop().into(holder.thumbnail)
    }
}
