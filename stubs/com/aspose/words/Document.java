/*
 * STAND-IN: com.aspose.words is outside code that no package registry serves. This small
 * replacement holds only the members the program calls and hands the work to Maven Central
 * packages: Apache PDFBox (org.apache.pdfbox:pdfbox) writes PDF, Apache POI
 * (org.apache.poi:poi-ooxml) reads Office files and writes .docx; .doc is written as RTF text.
 */
package com.aspose.words;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A document as a list of paragraphs (String) and images (File). Loading a file keeps its text:
 * plain text, HTML, MHT (MIME), RTF, Word and OpenDocument text. Saving picks the format from the
 * extension (.pdf, .docx, .doc/.rtf) or from the save format code (40 is PDF).
 */
public class Document {

    private static final int SAVE_FORMAT_PDF = 40;
    private static final float PDF_MARGIN = 50f;
    private static final float PDF_FONT_SIZE = 11f;
    private static final float PDF_LEADING = 14f;

    /**
     * Paragraphs and images in order; DocumentBuilder adds images.
     */
    final List<Object> content = new ArrayList<Object>();

    /**
     * An empty document.
     */
    public Document() {
    }

    /**
     * Loads the text of fileName, one paragraph a line.
     */
    public Document(String fileName) throws Exception {
        // Aspose.Words loads the whole document model, including sections, formatting, tables and
        // images. This stub keeps only the text, so anything else in the loaded file is lost, and
        // a later save writes plain paragraphs.
        String text = readText(new File(fileName));
        for (String line : text.split("\r\n|\r|\n", -1)) {
            content.add(line);
        }
    }

    /**
     * Saves in the format of the extension: .pdf, .docx, or .doc and .rtf as RTF.
     */
    public void save(String fileName) throws Exception {
        String name = fileName.toLowerCase(Locale.ROOT);
        // Aspose.Words picks the output format from many more extensions, such as .html, .txt and
        // .odt. This stub knows only .pdf, .docx, .doc and .rtf, and throws
        // IllegalArgumentException for any other name.
        if (name.endsWith(".pdf")) {
            savePdf(fileName);
        } else if (name.endsWith(".docx")) {
            saveDocx(fileName);
        } else if (name.endsWith(".doc") || name.endsWith(".rtf")) {
            // For .doc, Aspose.Words writes a binary Word 97-2003 file. This stub writes RTF text
            // under that name instead.
            saveRtf(fileName);
        } else {
            throw new IllegalArgumentException("Unknown save format: " + fileName);
        }
    }

    /**
     * Saves in the given format; 40 is PDF.
     */
    public void save(String fileName, int saveFormat) throws Exception {
        // Aspose.Words accepts every SaveFormat value here. This stub writes PDF alone and throws
        // IllegalArgumentException for any other code.
        if (saveFormat != SAVE_FORMAT_PDF) {
            throw new IllegalArgumentException("Unknown save format: " + saveFormat);
        }
        savePdf(fileName);
    }

    // ---- loading ----

    private static String readText(File file) throws Exception {
        byte[] data = Files.readAllBytes(file.toPath());
        String head = new String(data, 0, Math.min(data.length, 8192), StandardCharsets.ISO_8859_1);
        FileMagic magic = FileMagic.valueOf(data);
        if (magic == FileMagic.OOXML) {
            try (ZipFile zip = new ZipFile(file)) {
                ZipEntry entry = zip.getEntry("content.xml");
                if (entry != null) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        return openDocumentText(in);
                    }
                }
            }
        }
        if (magic == FileMagic.OOXML || magic == FileMagic.OLE2) {
            try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
                return extractor.getText();
            }
        }
        if (head.startsWith("{\\rtf")) {
            RTFEditorKit kit = new RTFEditorKit();
            DefaultStyledDocument doc = new DefaultStyledDocument();
            try (InputStream in = new FileInputStream(file)) {
                kit.read(in, doc, 0);
            }
            return doc.getText(0, doc.getLength());
        }
        if (Pattern.compile("^(mime-version|content-type)\\s*:", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE)
                .matcher(head.substring(0, headerEnd(head))).find()) {
            String text = mimeText(new String(data, StandardCharsets.ISO_8859_1));
            if (text != null) {
                return text;
            }
        }
        String text = new String(data, StandardCharsets.UTF_8);
        String lower = head.toLowerCase(Locale.ROOT);
        if (lower.contains("<html") || lower.contains("<body") || lower.contains("<!doctype html")) {
            return htmlToText(text);
        }
        return text;
    }

    /**
     * Index of the blank line after the headers, or the length when there is none.
     */
    private static int headerEnd(String s) {
        Matcher m = Pattern.compile("\r?\n\r?\n").matcher(s);
        return m.find() ? m.start() : s.length();
    }

    /**
     * The text of a MIME entity (chars stand for bytes): the HTML or plain text part, decoded;
     * null when it has none.
     */
    private static String mimeText(String entity) throws Exception {
        int end = headerEnd(entity);
        String headers = entity.substring(0, end).replaceAll("\r?\n[ \t]+", " ");
        String body = entity.substring(Math.min(entity.length(), end)).replaceFirst("^\r?\n\r?\n", "");
        String type = headerValue(headers, "Content-Type");
        String lowerType = type == null ? "text/plain" : type.toLowerCase(Locale.ROOT);
        if (lowerType.startsWith("multipart/")) {
            String boundary = parameter(type, "boundary");
            if (boundary == null) {
                return null;
            }
            String plain = null;
            String[] parts = body.split("(^|\r?\n)--" + Pattern.quote(boundary));
            for (int i = 1; i < parts.length; i++) {
                if (parts[i].startsWith("--")) {
                    break;
                }
                String part = parts[i].replaceFirst("^[ \t]*\r?\n", "");
                String partType = headerValue(part.substring(0, headerEnd(part)).replaceAll("\r?\n[ \t]+", " "), "Content-Type");
                String text = mimeText(part);
                if (text != null && (partType != null && partType.toLowerCase(Locale.ROOT).contains("html")
                        || !lowerType.startsWith("multipart/alternative"))) {
                    return text;
                }
                if (plain == null) {
                    plain = text;
                }
            }
            return plain;
        }
        if (!lowerType.startsWith("text/html") && !lowerType.startsWith("text/plain")) {
            return null;
        }
        String encoding = headerValue(headers, "Content-Transfer-Encoding");
        byte[] bytes;
        if (encoding != null && encoding.trim().equalsIgnoreCase("base64")) {
            bytes = java.util.Base64.getMimeDecoder().decode(body.trim());
        } else if (encoding != null && encoding.trim().equalsIgnoreCase("quoted-printable")) {
            bytes = decodeQuotedPrintable(body);
        } else {
            bytes = body.getBytes(StandardCharsets.ISO_8859_1);
        }
        String charset = parameter(type == null ? "" : type, "charset");
        Charset cs = StandardCharsets.UTF_8;
        if (charset != null && Charset.isSupported(charset)) {
            cs = Charset.forName(charset);
        }
        String text = new String(bytes, cs);
        return lowerType.startsWith("text/html") ? htmlToText(text) : text;
    }

    private static String headerValue(String headers, String name) {
        Matcher m = Pattern.compile("^" + name + "\\s*:\\s*(.*)$", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static String parameter(String value, String name) {
        Matcher m = Pattern.compile(name + "\\s*=\\s*(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(value);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static byte[] decodeQuotedPrintable(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '=' && i + 1 < s.length() && (s.charAt(i + 1) == '\r' || s.charAt(i + 1) == '\n')) {
                i += (s.charAt(i + 1) == '\r' && i + 2 < s.length() && s.charAt(i + 2) == '\n') ? 2 : 1;
            } else if (c == '=' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
                    && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return out.toByteArray();
    }

    /**
     * The text of an HTML page, a line for each block, without head, style and script.
     */
    private static String htmlToText(String html) throws IOException {
        final StringBuilder sb = new StringBuilder();
        HTMLEditorKit.ParserCallback callback = new HTMLEditorKit.ParserCallback() {
            private int skip = 0;

            private boolean skipped(HTML.Tag t) {
                return t == HTML.Tag.HEAD || t == HTML.Tag.TITLE || t == HTML.Tag.STYLE || t == HTML.Tag.SCRIPT;
            }

            private void newLine() {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
                    sb.append('\n');
                }
            }

            @Override
            public void handleText(char[] data, int pos) {
                if (skip == 0) {
                    sb.append(data);
                }
            }

            @Override
            public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
                if (skipped(t)) {
                    skip++;
                } else if (t.isBlock() || t.breaksFlow()) {
                    newLine();
                }
            }

            @Override
            public void handleEndTag(HTML.Tag t, int pos) {
                if (skipped(t)) {
                    skip = Math.max(0, skip - 1);
                } else if (t.isBlock() || t.breaksFlow()) {
                    newLine();
                }
            }

            @Override
            public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
                if (t == HTML.Tag.BR) {
                    sb.append('\n');
                }
            }
        };
        new ParserDelegator().parse(new StringReader(html), callback, true);
        return sb.toString();
    }

    /**
     * The paragraphs and headings of an OpenDocument content.xml.
     */
    private static String openDocumentText(InputStream in) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        org.w3c.dom.Document xml = factory.newDocumentBuilder().parse(in);
        StringBuilder sb = new StringBuilder();
        appendParagraphs(xml.getDocumentElement(), sb);
        return sb.toString();
    }

    private static void appendParagraphs(Node node, StringBuilder sb) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                String localName = child.getLocalName();
                if ("urn:oasis:names:tc:opendocument:xmlns:text:1.0".equals(child.getNamespaceURI())
                        && ("p".equals(localName) || "h".equals(localName))) {
                    sb.append(child.getTextContent()).append('\n');
                } else {
                    appendParagraphs(child, sb);
                }
            }
        }
    }

    // ---- saving ----

    /**
     * Writes the paragraphs as wrapped lines of Helvetica and the images scaled to the page width,
     * on as many A4 pages as they need. Characters the font cannot show are written as "?".
     */
    private void savePdf(String fileName) throws IOException {
        // Aspose.Words renders PDF pages from the document's own page setup, fonts and paragraph
        // formatting. This stub always lays out A4 pages with 50-point margins and 11-point
        // Helvetica on 14-point lines, whatever the loaded file held.
        try (PDDocument pdf = new PDDocument()) {
            PDFont font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            PdfPages pages = new PdfPages(pdf);
            float width = PDRectangle.A4.getWidth() - 2 * PDF_MARGIN;
            float height = PDRectangle.A4.getHeight() - 2 * PDF_MARGIN;
            Map<Character, Boolean> encodable = new HashMap<Character, Boolean>();
            for (Object item : content) {
                if (item instanceof File) {
                    PDImageXObject image = PDImageXObject.createFromFileByExtension((File) item, pdf);
                    float scale = Math.min(1f, Math.min(width / image.getWidth(), height / image.getHeight()));
                    float w = image.getWidth() * scale;
                    float h = image.getHeight() * scale;
                    pages.reserve(h);
                    pages.stream.drawImage(image, PDF_MARGIN, pages.y, w, h);
                } else {
                    String text = showable(font, (String) item, encodable);
                    for (String line : wrap(font, text, width)) {
                        pages.reserve(PDF_LEADING);
                        pages.stream.beginText();
                        pages.stream.setFont(font, PDF_FONT_SIZE);
                        pages.stream.newLineAtOffset(PDF_MARGIN, pages.y + (PDF_LEADING - PDF_FONT_SIZE));
                        pages.stream.showText(line);
                        pages.stream.endText();
                    }
                }
            }
            pages.reserve(0);
            pages.stream.close();
            pdf.save(fileName);
        }
    }

    /**
     * The page being written and the height left on it.
     */
    private static class PdfPages {

        private final PDDocument pdf;
        private PDPageContentStream stream;
        private float y;

        PdfPages(PDDocument pdf) {
            this.pdf = pdf;
        }

        /**
         * Moves y down by height, starting a new page when there is no room left.
         */
        void reserve(float height) throws IOException {
            if (stream == null || y - height < PDF_MARGIN) {
                if (stream != null) {
                    stream.close();
                }
                PDPage page = new PDPage(PDRectangle.A4);
                pdf.addPage(page);
                stream = new PDPageContentStream(pdf, page);
                y = PDRectangle.A4.getHeight() - PDF_MARGIN;
            }
            y -= height;
        }
    }

    private static String showable(PDFont font, String text, Map<Character, Boolean> encodable) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.replace("\t", "    ").toCharArray()) {
            if (c < ' ') {
                c = ' ';
            }
            Boolean ok = encodable.get(c);
            if (ok == null) {
                try {
                    font.encode(String.valueOf(c));
                    ok = Boolean.TRUE;
                } catch (IllegalArgumentException | IOException ex) {
                    ok = Boolean.FALSE;
                }
                encodable.put(c, ok);
            }
            sb.append(ok ? c : '?');
        }
        return sb.toString();
    }

    /**
     * Breaks text into lines no wider than width, at spaces where it can; an empty text is one
     * empty line.
     */
    private static List<String> wrap(PDFont font, String text, float width) throws IOException {
        List<String> lines = new ArrayList<String>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ", -1)) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (textWidth(font, candidate) <= width) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            for (char c : word.toCharArray()) {
                if (line.length() > 0 && textWidth(font, line.toString() + c) > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(c);
            }
        }
        lines.add(line.toString());
        return lines;
    }

    private static float textWidth(PDFont font, String text) throws IOException {
        return font.getStringWidth(text) / 1000f * PDF_FONT_SIZE;
    }

    /**
     * Writes a paragraph a line and each image in its own paragraph, no wider than 450 points.
     */
    private void saveDocx(String fileName) throws Exception {
        // Aspose.Words carries the document's formatting into .docx. This stub gives each item a
        // paragraph with a single run in default formatting.
        try (XWPFDocument docx = new XWPFDocument(); FileOutputStream out = new FileOutputStream(fileName)) {
            for (Object item : content) {
                XWPFRun run = docx.createParagraph().createRun();
                if (item instanceof File) {
                    File file = (File) item;
                    BufferedImage image = ImageIO.read(file);
                    double scale = Math.min(1.0, 450.0 / image.getWidth());
                    try (InputStream in = new FileInputStream(file)) {
                        run.addPicture(in, pictureType(file), file.getName(),
                                Units.toEMU(image.getWidth() * scale), Units.toEMU(image.getHeight() * scale));
                    }
                } else {
                    run.setText((String) item);
                }
            }
            docx.write(out);
        }
    }

    private static int pictureType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return XWPFDocument.PICTURE_TYPE_PNG;
        } else if (name.endsWith(".gif")) {
            return XWPFDocument.PICTURE_TYPE_GIF;
        } else if (name.endsWith(".bmp")) {
            return XWPFDocument.PICTURE_TYPE_BMP;
        }
        return XWPFDocument.PICTURE_TYPE_JPEG;
    }

    /**
     * Writes RTF: a paragraph a line, images as PNG pictures.
     */
    private void saveRtf(String fileName) throws IOException {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(fileName), StandardCharsets.US_ASCII)) {
            out.write("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\\f0\\fs22\n");
            for (Object item : content) {
                if (item instanceof File) {
                    BufferedImage image = ImageIO.read((File) item);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    out.write("{\\pict\\pngblip\\picw" + image.getWidth() + "\\pich" + image.getHeight()
                            + "\\picwgoal" + image.getWidth() * 15 + "\\pichgoal" + image.getHeight() * 15 + "\n");
                    for (byte b : png.toByteArray()) {
                        out.write(String.format("%02x", b & 0xff));
                    }
                    out.write("}\\par\n");
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (char c : ((String) item).toCharArray()) {
                        if (c == '\\' || c == '{' || c == '}') {
                            sb.append('\\').append(c);
                        } else if (c == '\t') {
                            sb.append("\\tab ");
                        } else if (c > 127) {
                            sb.append("\\u").append((int) (short) c).append('?');
                        } else if (c >= ' ') {
                            sb.append(c);
                        }
                    }
                    out.write(sb.append("\\par\n").toString());
                }
            }
            out.write("}\n");
        }
    }
}
