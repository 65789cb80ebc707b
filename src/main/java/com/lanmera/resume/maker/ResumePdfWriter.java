/*
 * Reads every section of one resume through DbHelper, each query scoped by resume and profile
 * name, and draws them top-down onto A4 pages with PDFBox. All drawing goes through show or image,
 * which write to the current content stream and lower y, the shared position on the page; both
 * call newPage when the next line or image would cross the bottom margin. A section with no row,
 * or only empty values, is left out together with its heading. Text colour is shared state too:
 * coloured sets ink for one call and restores black afterwards. Each write call builds a fresh
 * document, so one writer can write again.
 */
package com.lanmera.resume.maker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.io.File;
import java.io.IOException;

/**
 * Writes one resume's saved sections to a PDF in a plain A4 layout, the same for every template
 * but for the colour of the name and the headings, that of the template's sample pages: photo,
 * contact, objective, academics, experience, projects, the activity lists, references,
 * declaration with signature, then the cover letter on a page of its own when there is one.
 */
public class ResumePdfWriter {
    /**
     * In PDF points on every side; WIDTH is the A4 width of about 595 points less two margins,
     * roughly 495 points of line.
     */
    private static final float MARGIN = 50;
    /**
     * Body text size in points; headings use 14 and the person's name 18.
     */
    private static final float SIZE = 11;
    private static final float WIDTH = PDRectangle.A4.getWidth() - 2 * MARGIN;
    /** Each template's colour, that of its sample pages (a1 ... u1), index as in PDF.names. */
    private static final int[] COLOURS = {0xb72d2d, 0xb7542d, 0xb77b2d, 0xb7a22d, 0xa5b72d, 0x7eb72d, 0x57b72d,
            0x2db72d, 0x2db754, 0x2db77b, 0x2db7a2, 0x2da5b7, 0x2d7eb7, 0x2d57b7, 0x2d2db7, 0x542db7, 0x7b2db7,
            0xa22db7, 0xb72da5, 0xb72d7e, 0xb72d57};

    private final DbHelper db;
    private final String resumeName, profileName;
    private final int colour;
    /** Colour of the text shown now: black, or the template's colour while a name or heading is shown. */
    private int ink = Color.BLACK;
    /**
     * Both are replaced on each write call; stream always belongs to the last page added.
     */
    private PDDocument document;
    private PDPageContentStream stream;
    /** Top of the next line on the current page. */
    private float y;

    /** template is the index of the chosen template in PDF.names. */
    public ResumePdfWriter(Context context, DbHelper db, String resumeName, String profileName, int template) {
        // PDFBox-Android needs its resource loader initialised with a Context before fonts are
        // used.
        PDFBoxResourceLoader.init(context.getApplicationContext());
        this.db = db;
        this.resumeName = resumeName;
        this.profileName = profileName;
        // The template index must lie between 0 and 20, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        this.colour = COLOURS[template];
    }

    public void write(File file) throws IOException {
        // The finally block closes the document even when drawing fails, and save is reached only
        // after every section has been drawn.
        document = new PDDocument();
        try {
            // A page and content stream must exist before the first show or image call.
            newPage();
            // The photo is scaled into a box of at most 100 by 120 points.
            image(db.getPhotoPathByResume(resumeName, profileName), DbHelper.PHOTO_PATH, 100, 120);

            Cursor c = db.getContact_Information(resumeName, profileName);
            if (c.moveToFirst()) {
                coloured(value(c, DbHelper.PERSON_NAME), 18);
                field("Address", value(c, DbHelper.PERSON_ADDRESS));
                field("City", value(c, DbHelper.PERSON_CITY));
                field("Country", value(c, DbHelper.PERSON_COUNTRY));
                field("Phone", value(c, DbHelper.PERSON_PHONE));
                field("E-mail", value(c, DbHelper.PERSON_MAIL_ID));
            }
            c.close();

            Cursor mission = db.getMission(resumeName, profileName);
            // The mission cursor stays open until after the declaration, because its first row
            // feeds both the objective and the declaration.
            boolean hasMission = mission.moveToFirst();
            if (hasMission && !value(mission, DbHelper.OBJECTIVE).isEmpty()) {
                heading("Career Objective");
                text(value(mission, DbHelper.OBJECTIVE), PDType1Font.HELVETICA, SIZE);
            }

            entries(db.getAcademics(resumeName, profileName), "Academic Details", DbHelper.ACADEMIC_DEGREE,
                    "Institute", DbHelper.ACADEMIC_INSTITUTE, "Marks Type", DbHelper.ACADEMIC_MARKS_TYPE,
                    "Marks", DbHelper.ACADEMIC_MARKS_VALUE, "Status", DbHelper.ACADEMIC_PASSING_TYPE,
                    "Year", DbHelper.ACADEMIC_PASSING_YEAR);
            entries(db.getExperience(resumeName, profileName), "Experience", DbHelper.EXPERIENCE_ORGANIZATION,
                    "Designation", DbHelper.EXPERIENCE_DESIGNATION, "Employment", DbHelper.EXPERIENCE_EMPLOYMENT_TYPE,
                    "From", DbHelper.EXPERIENCE_DURATION_FROM, "To", DbHelper.EXPERIENCE_DURATION_TO,
                    "Role", DbHelper.EXPERIENCE_ROLE);
            entries(db.getProject(resumeName, profileName), "Projects", DbHelper.PROJECT_TITLE,
                    "Role", DbHelper.PROJECT_ROLE, "Duration", DbHelper.PROJECT_DURATION,
                    "Team Size", DbHelper.PROJECT_TEAM_SIZE, "Description", DbHelper.PROJECT_DESCRIPTION);

            c = db.getActivities(resumeName, profileName);
            if (c.moveToFirst()) {
                list("Interests", value(c, DbHelper.INTEREST));
                list("Skills", value(c, DbHelper.SKILLS));
                list("Strengths", value(c, DbHelper.STRENGTH));
                list("Hobbies", value(c, DbHelper.HOBBIES));
            }
            c.close();

            entries(db.getReference(resumeName, profileName), "References", DbHelper.REFERENCE_NAME,
                    "Designation", DbHelper.REFERENCE_DESIGNATION, "Organization", DbHelper.REFERENCE_ORGANIZATION,
                    "Phone", DbHelper.REFERENCE_PHONE, "E-mail", DbHelper.REFERENCE_MAIL_ID);

            // Concatenating the three values tests whether at least one of them is non-empty.
            if (hasMission && !(value(mission, DbHelper.DECLARATION) + value(mission, DbHelper.DATE)
                    + value(mission, DbHelper.PLACE)).isEmpty()) {
                heading("Declaration");
                text(value(mission, DbHelper.DECLARATION), PDType1Font.HELVETICA, SIZE);
                field("Date", value(mission, DbHelper.DATE));
                field("Place", value(mission, DbHelper.PLACE));
            }
            mission.close();
            // The signature is drawn whenever its file exists, even when the declaration section
            // was skipped.
            image(db.getSignature(resumeName, profileName), DbHelper.SIGN_PATH, 120, 50);

            c = db.getCoverLetter(resumeName, profileName);
            if (c.moveToFirst() && !(value(c, DbHelper.COVER_DATE) + value(c, DbHelper.COVER_ADDRESS)
                    + value(c, DbHelper.COVER_LETTER)).isEmpty()) {
                // The cover letter always starts on a fresh page, whatever space is left on the
                // current one.
                newPage();
                heading("Cover Letter");
                text(value(c, DbHelper.COVER_DATE), PDType1Font.HELVETICA, SIZE);
                text(value(c, DbHelper.COVER_ADDRESS), PDType1Font.HELVETICA, SIZE);
                // Leaves one font size of blank space between the address and the letter body.
                y -= SIZE;
                text(value(c, DbHelper.COVER_LETTER), PDType1Font.HELVETICA, SIZE);
            }
            c.close();

            // The last page's content stream must be closed before saving, or its content is not
            // written.
            stream.close();
            document.save(file);
        } finally {
            document.close();
        }
    }

    /** One block per row: the first column in bold, then each non-empty "Label: value". */
    private void entries(Cursor c, String title, String titleColumn, String... labelsAndColumns) throws IOException {
        // A cursor with no rows prints nothing, not even the heading; otherwise the heading
        // appears once above all rows. labelsAndColumns alternates label and column name, so its
        // length must be even.
        if (c.moveToFirst()) {
            heading(title);
            do {
                text(value(c, titleColumn), PDType1Font.HELVETICA_BOLD, SIZE);
                for (int i = 0; i < labelsAndColumns.length; i += 2) {
                    field(labelsAndColumns[i], value(c, labelsAndColumns[i + 1]));
                }
                // Four points of space separate one entry from the next.
                y -= 4;
            } while (c.moveToNext());
        }
        c.close();
    }

    /** A comma-joined activity list printed one item a line. */
    private void list(String title, String joined) throws IOException {
        if (joined.isEmpty()) return;
        heading(title);
        // Items are trimmed and blank ones skipped, so "Java, ,SQL" prints "- Java" and "- SQL".
        for (String item : joined.split(",")) {
            if (!item.trim().isEmpty()) text("- " + item.trim(), PDType1Font.HELVETICA, SIZE);
        }
    }

    private void heading(String title) throws IOException {
        // Eight points of extra space above every heading set it apart from the section before.
        y -= 8;
        coloured(title, 14);
    }

    /** Bold text in the template's colour. */
    private void coloured(String text, float size) throws IOException {
        ink = colour;
        text(text, PDType1Font.HELVETICA_BOLD, size);
        ink = Color.BLACK;
    }

    private void field(String label, String value) throws IOException {
        if (!value.isEmpty()) text(label + ": " + value, PDType1Font.HELVETICA, SIZE);
    }

    /** Wraps each paragraph of text at the page width; a full page continues on a new one. */
    private void text(String text, PDFont font, float size) throws IOException {
        // The -1 limit keeps trailing empty strings, so blank lines and a final newline each
        // become an empty line that only advances y.
        for (String paragraph : encodable(text, font).split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                // Glyph widths are in thousandths of the font size; at 11 points a string 45000
                // units wide takes 495 points and still fits. A single word wider than WIDTH is
                // never split and goes on a line of its own.
                if (!line.isEmpty() && font.getStringWidth(longer) / 1000 * size > WIDTH) {
                    show(line, font, size);
                    line = word;
                } else {
                    line = longer;
                }
            }
            show(line, font, size);
        }
    }

    private void show(String line, PDFont font, float size) throws IOException {
        // Each line takes 1.4 times the font size, 15.4 points at 11 points; if that would cross
        // the bottom margin, the line goes on a new page.
        if (y - size * 1.4f < MARGIN) newPage();
        y -= size * 1.4f;
        // Empty lines only take up space; no text operators are written for them.
        if (line.isEmpty()) return;
        stream.beginText();
        stream.setFont(font, size);
        // ink is a packed RGB int, split into its 0 to 255 channels.
        stream.setNonStrokingColor(Color.red(ink), Color.green(ink), Color.blue(ink));
        stream.newLineAtOffset(MARGIN, y);
        stream.showText(line);
        stream.endText();
    }

    /** Keeps line breaks, turns other white space into spaces and drops what the font can't encode. */
    private static String encodable(String text, PDFont font) throws IOException {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            // Every other white space, such as a tab or the carriage return of a "\r\n" pair,
            // becomes a space, so "\r\n" turns into " \n".
            if (codePoint == '\n') {
                out.append('\n');
            } else if (Character.isWhitespace(codePoint)) {
                out.append(' ');
            } else {
                String ch = new String(Character.toChars(codePoint));
                try {
                    // encode throws IllegalArgumentException for a character the font's encoding
                    // lacks; that character is dropped so showText does not fail on it.
                    font.encode(ch);
                    out.append(ch);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return out.toString();
    }

    /** Draws the image whose path the cursor's first row holds, scaled to fit the box, if the file exists. */
    private void image(Cursor c, String column, float maxWidth, float maxHeight) throws IOException {
        // Only the first row is read, and the cursor is closed on every path, including those that
        // draw nothing.
        String path = c.moveToFirst() ? value(c, column) : "";
        c.close();
        if (path.isEmpty() || !new File(path).exists()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        // The smaller ratio keeps the aspect ratio and can also enlarge: 400 by 600 into 100 by
        // 120 scales by 0.2 to 80 by 120, and 50 by 60 scales by 2 to 100 by 120.
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale, height = bitmap.getHeight() * scale;
        y -= 6;
        if (y - height < MARGIN) newPage();
        // PDF coordinates grow upward, so the image's lower-left corner sits at y minus its
        // height.
        stream.drawImage(LosslessFactory.createFromImage(document, bitmap), MARGIN, y - height, width, height);
        y -= height + 8;
    }

    private void newPage() throws IOException {
        // The previous page's stream is closed before the next page starts, since each page has
        // its own stream.
        if (stream != null) stream.close();
        PDPage page = new PDPage(PDRectangle.A4);
        document.addPage(page);
        stream = new PDPageContentStream(document, page);
        // On A4, about 842 points high, the first line starts just below 792.
        y = page.getMediaBox().getHeight() - MARGIN;
    }

    private static String value(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        // A missing column and an SQL NULL both become an empty string, and every value is
        // trimmed, so the empty checks elsewhere ignore surrounding spaces.
        String value = index < 0 ? null : c.getString(index);
        return value == null ? "" : value.trim();
    }
}
