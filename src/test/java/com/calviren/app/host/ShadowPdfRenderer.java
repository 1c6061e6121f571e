// The host's stand-in for android.graphics.pdf.PdfRenderer, whose pdfium part is native and absent under
// Robolectric: opens and renders pages through the PDFBox-based PdfiumCore stand-in (stubs/com/shockwave/pdfium).
package com.calviren.app.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;

/**
 * Once registered with Robolectric, every PdfRenderer built in a test runs these methods in place
 * of its native ones.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * This is the real renderer, passed to each page so the page shadow can reach this shadow
     * through Shadow.extract.
     */
    @RealObject
    private PdfRenderer realRenderer;
    private PdfiumCore core;
    private PdfDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        core = new PdfiumCore(RuntimeEnvironment.getApplication());
        // The document is opened once here; pages are then read from it by index.
        document = core.newDocument(input);
    }

    @Implementation
    protected int getPageCount() {
        return core.getPageCount(document);
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        core.openPage(document, index);
        // Shadow.newInstance runs the shadowed two-argument Page constructor, so the page shadow
        // receives the owner and the index.
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class},
                new Object[]{realRenderer, index});
    }

    /** Closes the document and its descriptor, as the real close does. */
    @Implementation
    protected void close() {
        core.closeDocument(document);
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer owner, int index) {
            this.renderer = Shadow.extract(owner);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        /** Size in points (1/72 inch), like the real page. */
        @Implementation
        protected int getWidth() {
            // Points are 1/72 inch, so an A4 page measures about 595 × 842.
            return renderer.core.getPageWidthPoint(renderer.document, index);
        }

        @Implementation
        protected int getHeight() {
            return renderer.core.getPageHeightPoint(renderer.document, index);
        }

        /**
         * Scales the page to fill the bitmap; the tree's only caller passes no clip and no transform.
         * Like the real renderer it takes ARGB_8888 bitmaps only.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
                throw new IllegalArgumentException("Unsupported pixel format");
            }
            // Always renders at offset 0,0 at the full bitmap size, so destClip, transform and
            // renderMode have no effect.
            renderer.core.renderPageBitmap(renderer.document, destination, index, 0, 0,
                    destination.getWidth(), destination.getHeight());
        }

        /**
         * A page holds nothing of its own to release; the renderer's close ends the document.
         */
        @Implementation
        protected void close() {
        }
    }
}
