/*
 * Lets the user pick images or PDFs, turns them into page bitmaps and hands the chosen ones to
 * CropHelper. Without an intent URI, onCreate opens the system document picker; with one, initData
 * renders it as a PDF. A single picked image goes straight to cropping, and so does a single PDF
 * with one page. Several pages or several files fill a two-column grid, built on a background
 * thread. Taps and long presses edit selectedItemPosition, a list of adapter positions that both
 * the item binding and the crop button read, and the multiple checkbox mirrors whether every item
 * is selected.
 */
package com.calviren.app.pdf.kt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView
import com.shockwave.pdfium.PdfiumCore
import com.calviren.app.R
import com.calviren.app.base.BaseActivity
import com.calviren.app.databinding.ActivityChooseImageBinding
import com.calviren.app.utils.ToastUtil
import java.io.IOException

class ChooseImageActivity : BaseActivity() {
    private lateinit var binding: ActivityChooseImageBinding
    private lateinit var adapter: BaseQuickAdapter<CropBitmapInfo, BaseViewHolder>
    /**
     * When false, a tap replaces the selection with the tapped item; a long press or checking the
     * box turns it on, after which a tap toggles that item.
     */
    private var isMultiple = false
    /**
     * Holds adapter positions, not items, so they are only meaningful for the current adapter
     * data; the crop button sends their URIs in this list's order.
     */
    private val selectedItemPosition = mutableListOf<Int>()
    /** Numbers the rendered page files of this pick, so pages of several PDFs get distinct files. */
    private var tempFiles = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the intent carries a URI the picker is skipped, and initData handles that URI
        // instead.
        if (intent.data == null){
            openMultipleDocumentsActivity.launch(arrayOf("application/pdf", "image/*"))
        }
    }

    override fun initBinding(): View {
        binding = ActivityChooseImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivCrop.setOnClickListener {
            // With an empty selection the toast and early return keep CropHelper from getting an
            // empty list.
            if (selectedItemPosition.size <= 0){
                Toast.makeText(this, "Choose at least one picture", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val list = ArrayList<Uri>()
            // These URIs point to the crop sources (saved page files or picked images), not to the
            // thumbnails shown in the grid.
            selectedItemPosition.forEach {
                list.add(adapter.data[it].realBitmapUri)
            }
            CropHelper.toCrop(list, this)
        }
        binding.cbMultiple.setOnClickListener {
            // Checking selects every position from 0 until size; unchecking clears the selection
            // and sets isMultiple false, so taps go back to single selection.
            isMultiple = binding.cbMultiple.isChecked
            if (isMultiple){
                selectedItemPosition.clear()
                for (i in 0 until adapter.data.size){
                    selectedItemPosition.add(i)
                }
                adapter.notifyDataSetChanged()
            }else{
                selectedItemPosition.clear()
                adapter.notifyDataSetChanged()
            }
        }
        adapter = object : BaseQuickAdapter<CropBitmapInfo, BaseViewHolder>(R.layout.activity_pdf_detail_item){
            override fun convert(holder: BaseViewHolder, item: CropBitmapInfo) {
                holder.setImageBitmap(R.id.iv, item.thumbnail)
                // Uses the holder's layout position, the same kind of position the click listeners
                // store; notifyDataSetChanged after each change rebinds every cell so the marks
                // stay current.
                holder.setVisible(R.id.tvChecked, selectedItemPosition.contains(holder.layoutPosition))
            }
        }
        binding.rvImages.layoutManager = GridLayoutManager(this, 2)
        binding.rvImages.adapter = adapter
        // A long press always enables multi-select and then toggles this position; for example,
        // with 4 items and 0, 1 and 2 selected, long-pressing 3 adds it and checks the box.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            isMultiple = true
            if (selectedItemPosition.contains(position)) {
                val iterator = selectedItemPosition.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() == position) {
                        iterator.remove()
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            } else {
                selectedItemPosition.add(position)
                adapter.notifyDataSetChanged()
            }
            // Keeps the checkbox in step: it is checked only when every item is selected.
            binding.cbMultiple.isChecked = selectedItemPosition.size == adapter.data.size
            return@setOnItemLongClickListener true
        }
        adapter.setOnItemClickListener { _, view, position ->
            if (isMultiple){
                if (selectedItemPosition.contains(position)) {
                    val iterator = selectedItemPosition.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next() == position) {
                            iterator.remove()
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                } else {
                    selectedItemPosition.add(position)
                    adapter.notifyDataSetChanged()
                }
            }else{
                // Single selection mode: only the tapped item stays selected
                selectedItemPosition.clear()
                selectedItemPosition.add(position)
                adapter.notifyDataSetChanged()
            }
            binding.cbMultiple.isChecked = selectedItemPosition.size == adapter.data.size
        }
        initData()
    }

    /**
     * Built on first use; touching outside cannot dismiss it but Back can. Both background loads
     * dismiss it 300 ms after the grid data is set.
     */
    private val loadingDialog : LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(true)
            .asLoading()
    }

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity is started. An empty result, as when the picker is cancelled, closes the activity.
     */
    private val openMultipleDocumentsActivity = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.size <= 0){
            finish()
        }else if (uris.size == 1){
            when(getFileType(uris[0])){
                "image" -> {
                    // Decodes at full size to confirm the stream is an image and to copy it to a
                    // file named tempFile0, whose file URI is passed to CropHelper.
                    contentResolver.openInputStream(uris[0])?.apply {
                        val bitmap = BitmapFactory.decodeStream(this)
                        close()
                        if (bitmap == null) {
                            ToastUtil.showShortToast("Only images and PDF are supported")
                            return@apply
                        }
                        val uri = Uri.fromFile(
                            FileUtils.saveBitmap(this@ChooseImageActivity, bitmap, "tempFile0")
                        )
                        bitmap.recycle()
                        CropHelper.toCrop(uri, this@ChooseImageActivity)
                    }
                    // finish runs whether or not decoding worked, so an undecodable image also
                    // closes the activity after its toast.
                    finish()
                }
                "pdf" -> {
                    // renderPdf chooses between cropping directly (one page) and filling the grid
                    // (several pages).
                    renderPdf(uris[0])
                }
                else -> {
                    ToastUtil.showShortToast("Only PDF are supported")
                    finish()
                }
            }
        }else{
            loadingDialog.show()
            // Decoding several picks runs off the main thread; only the adapter update is posted
            // back to the UI thread.
            ThreadUtils.executorSingle {
                val dataArrayList = ArrayList<CropBitmapInfo>()
                uris.forEach {
                    when(getFileType(it)){
                        "image" -> {
                            contentResolver.openInputStream(it)?.apply {
                                val options = BitmapFactory.Options()
                                // Requests a subsampled thumbnail; for an image item the picked
                                // URI itself, not a saved copy, is what cropping receives.
                                options.inSampleSize = 3
                                val bitmap = BitmapFactory.decodeStream(this, null, options)
                                bitmap?.apply {
                                    dataArrayList.add(CropBitmapInfo(this, it))
                                }
                                close()
                            }
                        }
                        "pdf" -> {
                            // Every page of every PDF is appended; files matching neither type are
                            // skipped without a message.
                            dataArrayList.addAll(
                                getBitmapFromPdf(it)
                            )
                        }
                    }
                }
                // If no file produced a bitmap, a toast shows and the activity closes instead of
                // showing an empty grid.
                if (dataArrayList.size > 0){
                    runOnUiThread {
                        adapter.setNewData(dataArrayList)
                        loadingDialog.delayDismiss(300)
                    }
                }else{
                    ToastUtil.showShortToast("Only images and PDF are supported")
                    finish()
                }

            }
        }
    }

    /**
     * Returns "image", "pdf" or null. The resolver's MIME type is checked first, and a path ending
     * in .pdf after lowercasing is the fallback, so a path ending in Report.PDF with no PDF MIME
     * type still counts as a PDF.
     */
    private fun getFileType(fileUri: Uri): String?{
        val fileName: String? = fileUri.path?.lowercase()
        val mimeType = contentResolver.getType(fileUri)
        if (mimeType != null && mimeType.startsWith("image/")) {
            return "image"
        } else if ("application/pdf" == mimeType || fileName?.endsWith(".pdf") == true) {
            return "pdf"
        }
        return null
    }

    // Saves each page at full size to a file and keeps a point-sized render as the thumbnail
    private fun getBitmapFromPdf(pdf: Uri): List<CropBitmapInfo> {
        val list = mutableListOf<CropBitmapInfo>()
        val fileDescriptor = contentResolver.openFileDescriptor(pdf, "r")
        val pdfiumCore = PdfiumCore(this)
        // A PDF that cannot be opened (damaged, password-protected) gives no pages; its file is closed.
        val pdfDocument = try {
            pdfiumCore.newDocument(fileDescriptor)
        } catch (e: IOException) {
            fileDescriptor?.close()
            return list
        }
        // openPage is called before the size and render calls for each page. With tempFiles at 0,
        // a first 3-page PDF writes tempFile0 to tempFile2, and a second PDF continues from
        // tempFile3.
        val numPages = pdfiumCore.getPageCount(pdfDocument)
        for (pageNum in 0 until numPages) {
            pdfiumCore.openPage(pdfDocument, pageNum)
            val pageWidth = pdfiumCore.getPageWidth(pdfDocument, pageNum)
            val pageHeight = pdfiumCore.getPageHeight(pdfDocument, pageNum)
            val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565)
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNum, 0, 0, pageWidth, pageHeight)
            val imagePath = FileUtils.saveBitmap(this, bitmap, "tempFile${tempFiles++}")
            val pageUri = Uri.fromFile(imagePath)
            // The full-size bitmap is only needed for its file, so it is recycled at once; the
            // point-sized bitmap lives on as the thumbnail until onDestroy recycles it.
            bitmap.recycle()
            val realWidth = pdfiumCore.getPageWidthPoint(pdfDocument, pageNum)
            val realHeight = pdfiumCore.getPageHeightPoint(pdfDocument, pageNum)
            val realBitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.RGB_565)
            pdfiumCore.renderPageBitmap(pdfDocument, realBitmap, pageNum, 0, 0, realWidth, realHeight)
            list.add(CropBitmapInfo(realBitmap, pageUri))
        }
        // Closes the pdfium document after all pages have been rendered and saved.
        pdfiumCore.closeDocument(pdfDocument)
        return list
    }

    private fun renderPdf(pdfUri: Uri?) {
        loadingDialog.show()
        // Rendering runs on a background thread; a single page goes straight to CropHelper and the
        // activity finishes, otherwise the pages replace the grid data.
        ThreadUtils.executorSingle {
            pdfUri?.also {
                val pages = getBitmapFromPdf(pdfUri)
                if (pages.size == 1){
                    CropHelper.toCrop(
                        arrayListOf(pages[0].realBitmapUri), this
                    )
                    finish()
                }else{
                    runOnUiThread {
                        adapter.setNewData(pages.toMutableList())
                        loadingDialog.delayDismiss(300)
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter items own the thumbnails, so they are recycled here; the isRecycled check
        // keeps a bitmap from being recycled twice.
        adapter.data.forEach {
            if (!it.thumbnail.isRecycled){
                it.thumbnail.recycle()
            }
        }
    }

    /**
     * Only PDFs are accepted from the intent URI; an image or unknown type shows a toast and
     * closes. Without a URI nothing happens here, since onCreate has already launched the picker.
     */
    fun initData() {
        intent.data?.let {
            when(getFileType(it)){
                "pdf" -> {
                    renderPdf(it)
                }
                else -> {
                    ToastUtil.showShortToast("Only images and PDF are supported")
                    finish()
                }
            }
        }
    }

}
