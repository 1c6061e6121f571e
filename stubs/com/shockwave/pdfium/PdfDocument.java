// Stand-in for pdfium-android's PdfDocument: an open PDF (a PDFBox PDDocument) and the descriptor it came from.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;
    final ParcelFileDescriptor fd;

    PdfDocument(PDDocument document, ParcelFileDescriptor fd) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
        this.fd = fd;
    }
}
