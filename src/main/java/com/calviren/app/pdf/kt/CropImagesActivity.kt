/*
 * Shows one crop page per file passed in by CropHelper, and prints the results. Each page is a
 * CropImagesFragment that ViewPager2 creates. On creating and destroying its view, the fragment
 * registers and unregisters its CropImageView with this activity in pages. The toolbar buttons act
 * only on the view of the current item. The fixed-ratio choice is kept by page index in
 * fixedRatioPages, separate from the views, so onPageCreated can apply it again to a recreated
 * view. Printing goes through PrintDialog, then printPages, which calls PrintManager once per
 * page.
 */
package com.calviren.app.pdf.kt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calviren.app.base.BaseActivity
import com.calviren.app.base.RTApp
import com.calviren.app.configs.Configs
import com.calviren.app.databinding.ActivityCropImagesBinding
import com.calviren.app.databinding.FragmentCropImagesBinding
import com.calviren.app.manager.PrintManager
import com.calviren.app.utils.SPUtils
import com.lxj.xpopup.XPopup
import com.theartofdev.edmodo.cropper.CropImageView
import kotlin.math.roundToInt

/**
 * Crop screen for the pages CropHelper hands over: one page per CropImageView, paged with
 * previous/next, rotated, reset or held to the label's width:height, then printed page by page
 * with the copies and width from PrintDialog.
 */
class CropImagesActivity : BaseActivity() {
    private lateinit var binding: ActivityCropImagesBinding
    /**
     * Stays empty until initView reads the extra. printPages and the adapter both index into it,
     * so its order is the page order.
     */
    private var uris: ArrayList<Uri> = arrayListOf()

    /** The crop views of the pages that exist now, by page. */
    private val pages = HashMap<Int, CropImageView>()

    /** Pages whose crop window keeps the label's width:height. */
    private val fixedRatioPages = HashSet<Int>()

    override fun initBinding(): View {
        binding = ActivityCropImagesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // A missing extra gives an empty list, which closes the screen at once.
        uris = intent.getParcelableArrayListExtra<Uri>(CropHelper.EXTRA_URIS) ?: arrayListOf()
        if (uris.isEmpty()) {
            finish()
            return
        }
        binding.vpImages.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = uris.size
            // The fragment gets its page index so it can report its view back to onPageCreated and
            // onPageDestroyed.
            override fun createFragment(position: Int): Fragment = CropImagesFragment.newInstance(position, uris[position])
        }
        // The hint is one-based: with 3 files it starts at "1/3", and onPageSelected(2) shows
        // "3/3".
        binding.tvPageHint.text = "1/${uris.size}"
        binding.vpImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tvPageHint.text = "${position + 1}/${uris.size}"
            }
        })
        binding.ivBack.setOnClickListener { finish() }
        // ViewPager2 keeps the item within 0..count-1.
        binding.ivPrevious.setOnClickListener { binding.vpImages.currentItem = binding.vpImages.currentItem - 1 }
        binding.ivNext.setOnClickListener { binding.vpImages.currentItem = binding.vpImages.currentItem + 1 }
        // When the current page has no registered view, the null-safe call does nothing.
        binding.ivRotateLeft.setOnClickListener { pages[binding.vpImages.currentItem]?.rotateImage(-90) }
        binding.ivRotate.setOnClickListener { pages[binding.vpImages.currentItem]?.rotateImage(90) }
        binding.ivReset.setOnClickListener { pages[binding.vpImages.currentItem]?.resetCropRect() }
        binding.ivRatio.setOnClickListener {
            val page = binding.vpImages.currentItem
            // remove returns true when the page was fixed, so one tap frees it; otherwise the page
            // is added. applyRatio then sets or clears the ratio to match.
            if (!fixedRatioPages.remove(page)) {
                fixedRatioPages.add(page)
            }
            pages[page]?.let { applyRatio(page, it) }
        }
        binding.ivPrint.setOnClickListener {
            XPopup.Builder(this).asCustom(PrintDialog(this, object : PrintDialog.OnConfirm {
                override fun confirm(labelCopies: String, width: Int) {
                    printPages(labelCopies, width)
                }
            })).show()
        }
    }

    /**
     * Called from the fragment's onCreateView. A new view starts without a ratio, so a page the
     * user fixed earlier gets it again here.
     */
    fun onPageCreated(page: Int, view: CropImageView) {
        pages[page] = view
        if (page in fixedRatioPages) {
            applyRatio(page, view)
        }
    }

    fun onPageDestroyed(page: Int, view: CropImageView) {
        // Removes only when the same instance is still stored, so a view registered later for the
        // same page is not dropped.
        if (pages[page] === view) {
            pages.remove(page)
        }
    }

    /** The label size is saved as "width*height" in mm. */
    private fun applyRatio(page: Int, view: CropImageView) {
        if (page in fixedRatioPages) {
            // The default is a String, so SPUtils returns the stored String.
            val size = (SPUtils.get(this, Configs.SP_PDF_SIZE, RTApp.labelSizeStr) as String).split("*")
            // Multiplying by 10 and rounding keeps one decimal of each mm size: "50*30" gives
            // 500:300, "40.5*30" gives 405:300.
            view.setAspectRatio((size[0].toFloat() * 10).roundToInt(), (size[1].toFloat() * 10).roundToInt())
        } else {
            view.clearAspectRatio()
        }
    }

    /**
     * Each page in order: its crop, or the whole file for a page never shown (no view, nothing
     * cropped yet).
     */
    private fun printPages(copies: String, width: Int) {
        val printManager = PrintManager.getInstance(this)
        for (i in uris.indices) {
            // decode returns null when the stream cannot be opened or decoded. That page is
            // skipped and the remaining pages still print.
            val bitmap: Bitmap = pages[i]?.croppedImage ?: decode(uris[i]) ?: continue
            // Every page is sent with the same copies string and width.
            printManager.printPDF(bitmap, copies, width)
        }
    }

    /**
     * use closes the stream after decoding, and also when decoding throws.
     */
    private fun decode(uri: Uri): Bitmap? =
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}

/** One page of the crop screen: the file at "uri" in a CropImageView. */
class CropImagesFragment : Fragment() {
    /**
     * Set in onCreateView. onDestroyView passes this same instance, so the activity's identity
     * check matches.
     */
    private lateinit var cropImage: CropImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCropImagesBinding.inflate(inflater, container, false)
        cropImage = binding.cropImage
        // The image loads asynchronously, so croppedImage may not be ready right after creation.
        cropImage.setImageUriAsync(requireArguments().getParcelable<Uri>("uri"))
        (requireActivity() as CropImagesActivity).onPageCreated(requireArguments().getInt("page"), cropImage)
        return binding.root
    }

    override fun onDestroyView() {
        (requireActivity() as CropImagesActivity).onPageDestroyed(requireArguments().getInt("page"), cropImage)
        // Unregisters before super, while requireActivity still returns the host.
        super.onDestroyView()
    }

    companion object {
        /**
         * Page and uri go into the arguments, which the fragment keeps when the framework
         * recreates it.
         */
        fun newInstance(page: Int, uri: Uri) = CropImagesFragment().apply {
            arguments = Bundle().apply {
                putInt("page", page)
                putParcelable("uri", uri)
            }
        }
    }
}
