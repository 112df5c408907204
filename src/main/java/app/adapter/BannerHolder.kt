/*
 * Supplies carousel pages for an MZBanner: createView inflates the item layout and keeps its image
 * view, which onBind later fills through Glide, so createView must run before onBind.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanmera.parttime.R
import com.zhouwei.mzbanner.holder.MZViewHolder

class BannerHolder : MZViewHolder<Int> {

    var imageView: ImageView? = null
    override fun createView(context: Context?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.banner_item, null)
        imageView = view.findViewById<View>(R.id.imgview_banner) as ImageView
        return view
    }

    override fun onBind(context: Context?, position: Int, data: Int?) {
        // Glide treats the Int data as a drawable resource id; a null context or image view throws
        // here.
        Glide.with(context!!).asDrawable().load(data).into(imageView!!)
    }
}
