// Stand-in for pdfium-android's PdfiumCore (native-only, can't load on the JVM): opens and renders PDF pages with PDFBox through java.awt.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfiumCore {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the whole PDF from the descriptor; closeDocument closes the descriptor. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return new PdfDocument(PDDocument.load(bytes.toByteArray()), fd);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** Pages need no opening with PDFBox; this checks the index and returns it. */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    /** Page size in points, after the page's rotation. */
    private static float[] size(PdfDocument doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new float[]{turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()};
    }

    /** Width in pixels at the screen density. */
    public int getPageWidth(PdfDocument doc, int index) {
        return (int) (size(doc, index)[0] * densityDpi / 72f);
    }

    public int getPageHeight(PdfDocument doc, int index) {
        return (int) (size(doc, index)[1] * densityDpi / 72f);
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return (int) size(doc, index)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return (int) size(doc, index)[1];
    }

    /** Renders the page scaled to drawSizeX x drawSizeY on a white ground, placed at (startX, startY) in the bitmap and clipped to it. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        if (drawSizeX <= 0 || drawSizeY <= 0) {
            return;
        }
        float[] pt = size(doc, pageIndex);
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, drawSizeX, drawSizeY);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            doc.renderer.renderPageToGraphics(pageIndex, g, drawSizeX / pt[0], drawSizeY / pt[1]);
        } catch (IOException e) {
            throw new IllegalStateException("cannot render page " + pageIndex, e);
        } finally {
            g.dispose();
        }
        int left = Math.max(0, startX);
        int top = Math.max(0, startY);
        int right = Math.min(bitmap.getWidth(), startX + drawSizeX);
        int bottom = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (right <= left || bottom <= top) {
            return;
        }
        int[] pixels = image.getRGB(left - startX, top - startY, right - left, bottom - top, null, 0, right - left);
        bitmap.setPixels(pixels, 0, right - left, left, top, right - left, bottom - top);
    }

    /** Closes the PDF and the descriptor it was read from. */
    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            if (doc.fd != null) {
                doc.fd.close();
            }
        } catch (IOException | RuntimeException e) {
            // On Java 17 ParcelFileDescriptor.close needs --add-opens java.base/java.io=ALL-UNNAMED.
            Log.w("PdfiumCore", "close failed", e);
        }
    }
}
