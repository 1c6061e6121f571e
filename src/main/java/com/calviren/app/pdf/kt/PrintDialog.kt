/*
 * Asks in a centered popup for a print copy count and passes the copies text and the saved label
 * width to the OnConfirm callback. onCreate reads the stored size, fills the width field and wires
 * the buttons. Confirm shows a toast and stays open while a field is empty; otherwise it calls
 * back and dismisses. The lazy view fields resolve from the layout named by getImplLayoutId.
 */
package com.calviren.app.pdf.kt

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.lxj.xpopup.core.CenterPopupView
import com.calviren.app.R
import com.calviren.app.base.RTApp
import com.calviren.app.configs.Configs
import com.calviren.app.utils.SPUtils
import com.calviren.app.utils.ToastUtil

class PrintDialog (context: Context,private val callBack: OnConfirm): CenterPopupView(context) {
    private val copies: EditText by lazy { findViewById(R.id.printcopies) }
    private val width: EditText by lazy { findViewById(R.id.etv_bm_width) }
    private val ll_bm_width: LinearLayout by lazy { findViewById(R.id.ll_bm_width) }
    override fun onCreate() {
        val size = SPUtils.get(context, Configs.SP_PDF_SIZE, RTApp.labelSizeStr) as String
        // saved size is "width*height"; the first part is the print width
        var strings = size.split("*")
            // The width row is always hidden, so the width field holds the saved width, which
            // the check below finds there.
            ll_bm_width.visibility = View.GONE
        // Parsing as a double and then truncating accepts decimal widths, so "50.8*30" gives 50; a
        // non-numeric first part throws.
        var savedWidth = strings[0].toDouble().toInt()
        width.setText(savedWidth.toString())
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirm).setOnClickListener {
            if(copies.text.isEmpty()){
                ToastUtil.showShortToast(context.getString(R.string.print_copies) )
                return@setOnClickListener
            }
                if(width.text.isEmpty()){
                    ToastUtil.showShortToast(context.getString(R.string.str_bm_width) )
                    return@setOnClickListener
                }
            // The width sent is the value parsed at creation; the field's text is only checked for
            // emptiness.
            callBack.confirm(copies.text.toString(),savedWidth)
            dismiss()
        }

    }
    override fun getImplLayoutId(): Int {
        return R.layout.pdfprint_copies2
    }
    interface OnConfirm{
        fun confirm(labelCopies:String,width:Int)
    }
}
