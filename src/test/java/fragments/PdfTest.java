/*
 * Checks PDF generation from the templates tab and file handling on the My PDFs tab. setUp stores
 * profile Ann and resume Main in the session and DbHelper; fill() writes every section plus two
 * PNG images; writePdfs() opens tab 10, taps template rows and reads the files back from the
 * resume's folder. Rows are reached with getChildAt, which needs list() to lay the ListView out
 * tall enough for each row to exist. The PDFs are read with PdfBox: colours() pairs each shown
 * string with the fill colour in force, and PDFTextStripper reads text by page range. The last
 * test uses tab 11 to open, share, mail, rename and delete a file through each row's popup dialog.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.ResumeSamples;
import com.lanmera.resume.maker.ScrollableTabsActivity;
import com.lanmera.resume.maker.SessionManager;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
    /** Every value saved by fill(); each must come back in the PDF's text. */
    static final String[] VALUES = {"Ann Lee", "12 Oak Road", "Lahore", "Pakistan", "0300-1234567", "ann@mail.example",
            "To build reliable software", "I hereby declare all is true", "05-03-2024", "Karachi",
            "BSc Computer Science", "FAST University", "CGPA", "3.6", "Passed", "2019",
            "Acme Ltd", "Developer", "Full Time", "Jan 2020", "Dec 2022", "Wrote the billing service",
            "Resume Maker", "An app that writes resumes to PDF", "Lead", "6 months", "4",
            "Chess", "Music", "Java", "SQL", "Teamwork", "Patience", "Hiking", "Reading",
            "Bob Khan", "bob@mail.example", "Manager", "Globex", "0321-7654321"};
    /**
     * Mixes curly quotes, a dash, an accented letter and a check mark; the letter check further
     * down expects all of them except the check mark in the PDF text.
     */
    static final String LETTER = "Dear Sir, I’m the “total package” – Résumé✓ attached.";

    Application app;
    DbHelper db;
    File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        session.setPrefsProfileName("Ann");
        session.setPrefsResumeName("Main");
        db = new DbHelper(app);
        // "old" is the starting last-update stamp that writing a PDF must replace for both resume
        // and profile.
        db.CreateProfile("Ann", "old");
        db.CreateResume("Main", "Ann", "old");
        // PDFs for resume Main are expected here; writePdfs and the My PDFs checks list this
        // folder.
        folder = new File(Environment.getExternalStorageDirectory(), "Resume Builder/Ann/Main");
    }

    ScrollableTabsActivity openTab(int code) {
        // The tabs activity reads the section code at creation, so it is stored before building.
        new SessionManager(app).setCurrent_Fragment(code);
        ScrollableTabsActivity activity = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    ListView list(ScrollableTabsActivity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // Measuring with an unspecified spec and laying out 4000 pixels tall gives the list room
        // to create a child view for every item, which getChildAt relies on.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    void fill() throws Exception {
        String[] v = VALUES;
        // Indexes follow the order each call takes its arguments, not the order of VALUES; across
        // all calls every index from 0 to 39 is used once, with 27 to 34 passed below as
        // comma-joined pairs.
        db.ContactInfo("Main", "Ann", v[0], v[1], v[4], v[5], v[2], v[3]);
        db.CareerObjective("Main", "Ann", v[6], v[7], v[8], v[9]);
        db.AcademicDetails("Main", "Ann", v[10], v[11], v[12], v[13], v[14], v[15]);
        db.ExperienceDetails("Main", "Ann", v[16], v[17], v[18], v[19], v[20], v[21]);
        db.ProjectDetails("Main", "Ann", v[22], v[23], v[24], v[25], v[26]);
        db.Activities("Main", "Ann", "Chess,Music", "Java,SQL", "Teamwork,Patience", "Hiking,Reading");
        db.Reference("Main", "Ann", v[35], v[36], v[37], v[38], v[39]);
        // Date and address are stored apart from the letter text; the tests expect all three on
        // the last page only.
        db.CoverLetter("01-02-2024", "HR, Globex", LETTER, "Main", "Ann");
        // Both images are saved as files and their paths stored, which is why each PDF is expected
        // to hold two images.
        db.DisplayPhoto("Main", "Ann", png("Resume Photos"));
        db.Signature("Main", "Ann", png("Resume Signatures"));
    }

    String png(String dir) throws Exception {
        // For example png("Resume Photos") writes <external storage>/Resume Builder/Ann/Resume
        // Photos/Main.png, creating the folders first.
        File file = new File(Environment.getExternalStorageDirectory(), "Resume Builder/Ann/" + dir + "/Main.png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps template rows on the templates tab and returns the PDFs written. */
    File[] writePdfs(int... positions) {
        ScrollableTabsActivity activity = openTab(10);
        ListView templates = list(activity, R.id.templateList);
        for (int position : positions) {
            // The folder is listed right after the taps without idling the looper, so each tap
            // must have written its file by the time it returns.
            templates.performItemClick(templates.getChildAt(position), position, position);
        }
        File[] files = folder.listFiles();
        // listFiles gives no set order; sorting puts "Main - Classic.pdf" before "Main -
        // Professional.pdf".
        Arrays.sort(files);
        return files;
    }

    @Test
    public void viewButtonsOpenTheSamplesOfTwoTemplatesAndPageThroughThem() {
        ScrollableTabsActivity activity = openTab(10);
        ListView templates = list(activity, R.id.templateList);
        // The templates tab lists 21 templates.
        assertEquals(21, templates.getCount());
        // Each pair is {template row, number of sample pages}: row 1 has 2 pages and row 4 has 3.
        int[][] cases = {{1, 2}, {4, 3}};
        for (int[] c : cases) {
            // The view button lives inside the row, so it is clicked on a row built by the adapter
            // rather than through an item click.
            templates.getAdapter().getView(c[0], null, templates).findViewById(R.id.viewTemplate).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ResumeSamples.class.getName(), intent.getComponent().getClassName());
            ResumeSamples samples = Robolectric.buildActivity(ResumeSamples.class, intent).setup().get();
            assertEquals(PDF.names[c[0]], samples.getSupportActionBar().getTitle());
            Button page = (Button) samples.findViewById(R.id.bt_page);
            assertEquals("1 / " + c[1], page.getText().toString());
            ViewPager pager = (ViewPager) samples.findViewById(R.id.viewPager);
            // Moving to the last page updates the page button, for example from "1 / 3" to "3 /
            // 3".
            pager.setCurrentItem(c[1] - 1);
            assertEquals(c[1] + " / " + c[1], page.getText().toString());
            // Back on the samples screen starts the tabs activity again; the section code stays 10
            // and the original tabs activity is left finishing.
            samples.onBackPressed();
            assertEquals(ScrollableTabsActivity.class.getName(),
                    shadowOf(samples).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(activity.isFinishing());
        assertEquals(10, new SessionManager(app).getCurrent_Fragment());
    }

    /** The "r g b" colour each string on the page is shown in. */
    static Map<String, String> colours(PDPage page) throws Exception {
        // Operands pile up until an operator arrives and are then cleared; the colour starts as
        // black, the default fill colour, until the first rg.
        Map<String, String> colours = new HashMap<>();
        PDFStreamParser parser = new PDFStreamParser(page);
        List<Object> operands = new ArrayList<>();
        String colour = "0 0 0";
        for (Object token = parser.parseNextToken(); token != null; token = parser.parseNextToken()) {
            if (!(token instanceof Operator)) {
                operands.add(token);
                continue;
            }
            String name = ((Operator) token).getName();
            // rg sets the fill colour from three components between 0 and 1, each scaled to 0–255
            // and rounded, so 0.718 0.176 0.176 becomes "183 45 45".
            if (name.equals("rg")) {
                colour = "";
                for (Object part : operands) colour += " " + Math.round(((COSNumber) part).floatValue() * 255);
                colour = colour.trim();
            } else if (name.equals("Tj")) {
                colours.put(((COSString) operands.get(0)).getString(), colour);
            }
            operands.clear();
        }
        return colours;
    }

    @Test
    public void tappingTwoTemplatesWritesTheResumeWithEverySection() throws Exception {
        fill();
        // Rows 0 and 3 are the Classic and Professional templates, judging by the file names
        // asserted next.
        File[] files = writePdfs(0, 3);
        assertEquals(2, files.length);
        assertEquals("Main - Classic.pdf", files[0].getName());
        assertEquals("Main - Professional.pdf", files[1].getName());
        // The toast left is the one from the last tap.
        assertEquals("PDF saved: Main - Professional.pdf", ShadowToast.getTextOfLatestToast());
        assertNotEquals("old", db.getResumeLastUpdate("Main", "Ann"));
        assertNotEquals("old", db.getProfileLastUpdate("Ann"));
        // Each template's name and headings take the colour of its sample pages, a1 and d1.
        String[] templateColours = {"183 45 45", "183 162 45"};
        for (int i = 0; i < files.length; i++) {
            try (PDDocument pdf = PDDocument.load(files[i])) {
                Map<String, String> colours = colours(pdf.getPage(0));
                assertEquals(templateColours[i], colours.get("Ann Lee"));
                assertEquals(templateColours[i], colours.get("Experience"));
                // Body text such as an employer's name stays black in both templates.
                assertEquals("0 0 0", colours.get("Acme Ltd"));
                PDFTextStripper stripper = new PDFTextStripper();
                int last = pdf.getNumberOfPages();
                // Pages are numbered from 1; every page before the last holds the resume and the
                // last page holds the cover letter.
                stripper.setEndPage(last - 1);
                String resume = stripper.getText(pdf);
                for (String value : VALUES) assertTrue(value, resume.contains(value));
                assertFalse(resume.contains("Dear Sir"));
                stripper.setStartPage(last);
                stripper.setEndPage(last);
                String letter = stripper.getText(pdf);
                // The expected text keeps every character of LETTER except the check mark.
                assertTrue(letter, letter.contains("Dear Sir, I’m the “total package” – Résumé attached."));
                assertTrue(letter.contains("01-02-2024") && letter.contains("HR, Globex"));
                assertFalse(letter.contains("Ann Lee"));
                int images = 0;
                // Image names are counted over every page's resources; two in all means each of
                // the photo and signature appears once.
                for (PDPage page : pdf.getPages()) {
                    for (Object name : page.getResources().getXObjectNames()) images++;
                }
                assertEquals(2, images);
            }
        }
    }

    Dialog popup(ListView list, String name) {
        // Each row whose name matches is clicked; when none matches, whatever dialog was shown
        // last is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.pdfName)).getText().toString().equals(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    Intent sent(ScrollableTabsActivity activity, File file) {
        // Sharing and mailing both wrap a SEND intent in a chooser, carried as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the path of the stream Uri is compared with the file.
        assertEquals(file.getPath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        return send;
    }

    @Test
    public void myPdfsTabOpensSharesMailsRenamesAndDeletesAPdf() {
        // Rows 0 and 1 give "Main - Classic.pdf" and "Main - Modern.pdf", which sort in that
        // order, so files[0] is the Classic one.
        File[] files = writePdfs(0, 1);
        ScrollableTabsActivity activity = openTab(11);
        ListView pdfs = list(activity, R.id.pdfList);
        assertEquals(2, pdfs.getCount());
        File classic = files[0];

        // popup() is called again before each action, so each action starts from a freshly shown
        // dialog.
        popup(pdfs, classic.getName()).findViewById(R.id.layout_open).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(classic.getPath(), view.getData().getPath());
        popup(pdfs, classic.getName()).findViewById(R.id.layout_share).performClick();
        assertEquals("application/pdf", sent(activity, classic).getType());
        popup(pdfs, classic.getName()).findViewById(R.id.layout_email).performClick();
        assertEquals("message/rfc822", sent(activity, classic).getType());

        popup(pdfs, classic.getName()).findViewById(R.id.layout_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(R.id.newName);
        // The rename field starts with the file name minus ".pdf".
        assertEquals("Main - Classic", name.getText().toString());
        name.setText("Main - Modern");
        rename.findViewById(R.id.layout_create).performClick();
        // A name already in the folder is refused with an error on the field, and both files are
        // left untouched.
        assertEquals("Name already exists", name.getError().toString());
        assertTrue(classic.exists() && files[1].exists());
        name.setText("Ann CV");
        rename.findViewById(R.id.layout_create).performClick();
        assertFalse(classic.exists());
        assertTrue(new File(folder, "Ann CV.pdf").exists());
        assertEquals("File is renamed successfully!", ShadowToast.getTextOfLatestToast());
        // A successful rename finishes the activity, so a new tabs screen is opened before the
        // delete.
        assertTrue(activity.isFinishing());

        activity = openTab(11);
        popup(list(activity, R.id.pdfList), "Ann CV.pdf").findViewById(R.id.layout_delete).performClick();
        // Only the Modern PDF remains after Ann CV.pdf is deleted.
        assertEquals("[Main - Modern.pdf]", Arrays.toString(folder.list()));
        assertEquals(ScrollableTabsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A row keeps its file when another file leaves the folder while the list shows it.
        writePdfs(0);
        // writePdfs(0) writes the Classic PDF again, so the list shows two rows once more.
        activity = openTab(11);
        pdfs = list(activity, R.id.pdfList);
        String gone = ((TextView) pdfs.getChildAt(0).findViewById(R.id.pdfName)).getText().toString();
        String kept = ((TextView) pdfs.getChildAt(1).findViewById(R.id.pdfName)).getText().toString();
        // The file of row 0 is removed behind the list before row 1 is tapped.
        assertTrue(new File(folder, gone).delete());
        popup(pdfs, kept).findViewById(R.id.layout_share).performClick();
        sent(activity, new File(folder, kept));
    }
}
