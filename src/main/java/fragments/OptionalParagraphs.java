/*
 * Shows one of four fixed paragraph arrays in a ListView and passes the tapped row to the next
 * screen. onCreateView reads session.getCurrent_Fragment(): 5 lists objectives or declarations,
 * chosen by isBrowsingObjectives(), and 9 lists cover letters. For objectives, two buttons switch
 * between the fresher and experienced arrays and keep experiencedShown in step. A row tap sets
 * onBack to true and repeats the same tests to choose the array and the static field that receive
 * the text. It then replaces this screen with Objective or CoverLetter on the back stack and, for
 * 5, resets the browsing flag.
 */
package fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmera.resume.maker.Constants;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.SessionManager;

/**
 * List of ready-made paragraphs to choose from. What it lists, and where the pick goes, depends on
 * session.getCurrent_Fragment() being 5 or 9, and for 5 also on session.isBrowsingObjectives().
 * The pick is left in a static field, and this screen is replaced by the one that reads it.
 */
public class OptionalParagraphs extends Fragment  {
    /**
     * Gets a new adapter each time the shown array changes, so the row positions match the array
     * currently on screen.
     */
    ListView paragraphList;
    MultipleBrowseOptions_Adapter adapter;
    SessionManager session;
    /**
     * fragmentManager, fragment and fragmentTransaction are used only inside the row-tap handler,
     * and each tap overwrites them.
     */
    FragmentManager fragmentManager;
    Fragment fragment;
    FragmentTransaction fragmentTransaction;
    /**
     * Tells which objective list is on screen: false for fresherObjective, true for
     * experiencedObjective. Case 5 sets it false with the fresher list, also when the view is
     * rebuilt from the back stack. Each button sets it together with the adapter, so a clicked
     * position always indexes the array shown.
     */
    Boolean experiencedShown=false;
    /**
     * Static so a pick outlives this fragment, which is replaced as soon as a row is chosen.
     * pickedObjective holds a chosen objective and pickedDeclaration a chosen declaration;
     * Objective reads both and sets them back to null after it saves. pickedCoverLetter holds a
     * chosen cover letter. null means nothing was picked.
     */
    public static String pickedObjective,pickedCoverLetter,pickedDeclaration;
    /**
     * Listed when the section is 9. A tapped position indexes straight into this array, so the
     * order here is the order on screen.
     */
    String[] coverLetter=new String[]{"Dear Mr./Ms. Last Name:\n\nI am interested in the author's assistant position at ABC Company, as advertised in XXX. I am currently employed as legislative director for Assemblywoman XXXX, Chairperson of the NYS Assembly. I believe that the skills and experiences I have gained at this position make me an ideal candidate for the job of author’s assistant. As legislative director, I have developed strong writing and editing skills. For example, one of my main duties is to prepare Assemblywoman XXXX’s personal legislation, which deals with issues related to her position as Senior Member of the NYS Assembly Standing Committee. This duty requires meticulous writing and editing skills, and an ability to convey complex legal ideas clearly. I have prepared dozens of pieces of legislation and received praise for the clarity of my writing. I have also gained extensive experience in legal and policy research – fields that you state the author’s assistant must be familiar with. My experience in the NYS Assembly has afforded me the opportunity to become familiar with the consolidated and unconsolidated laws of the State of New York. In particular, through my work with Assemblywoman XXXX, I have become heavily involved in the current welfare and Medicaid reform movement. I am always eager to learn more about state legislation, reading up on these topics on my own time to become more knowledgeable. I would love to bring this passion for policy and law to your company. I am confident that my experience in the Legislature and my research and writing skills qualify me for consideration. If you would like, I can provide you with current samples of my work. I have also enclosed my resume. I look forward to meeting with you and discussing my qualifications in more detail.\n\n\nSincerely,\nFirstName LastName",
            "Dear Mr./Ms. Last Name:\n\nI’m writing in response to your recently advertised position for a [role title]. I am very interested in this opportunity with [company] and believe that my qualifications, education and professional experience would make me a strong candidate for the position. I am a [insert personal characteristics] professional who [add more information on how you can add value to future company]. (You can insert short version of your career profile here). Enclosed is my resume that more fully details my background and work experience, and how they relate to your position. As you can see, [pick out a few key details or experiences that align with the specific requirements of the advertised role]. I firmly believe that I can be a valuable asset to your team. I welcome the opportunity to speak with you about this position and how my experience could help [insert name of company] achieve its goals.\nThank you in advance for your consideration.\n\n\n\nSincerley,\nFirstName LastName",
            "Dear Mr./Ms. Last Name:\n\nHaving worked within the industry for over [INSERT YEARS EXPERIENCE], I have developed a wide range of skills that would meet, and exceed the expectations for the role. During my career I have had many achievements, including [INSERT KEY ACHIEVEMENT]. I am currently unemployed and would relish the opportunity to immediately bring this level of success to your company. If you would like to get in touch to discuss my application and to arrange an interview, you can contact me via [INSERT PHONE NUMBER OR EMAIL ADDRESS].\nI look forward to hearing from you soon.\n\n\n\nSincerely,\nFirstName LastName",
            "Dear Mr./Ms. Last Name:\n\nI found your posting on Monster for a network administrator and knew I wanted to apply immediately. ABC Corporation’s reputation for responsive service and proactive support differentiates your company from the rest, and I would like to be part of your dynamic team. Since graduating from XYZ College with a BS in computer science, I have worked for three years as a network administrator for DEF Company. In this role, I am valued as a solutions-focused manager of networks, IT systems, user support functions and technology projects. I have experience in all areas covered in your job ad, including:\nNetwork and Server Design and Administration\nLAN, WAN, VPN, SAN and VoIP Infrastructure\nNetwork Analysis and Optimization\nSystem Security, Disaster Recovery and Business Continuity Plans\nCloud Computing and Data Storage\nEnterprise System and Software Implementations\nKnown as a keen technical trouble-shooter, I am dedicated to providing cost-effective and expedient solutions optimizing network stability and security; improving performance of systems and equipment; and resolving issues such as network crashes, system slowdowns and virus outbreaks. At DEF Company, I provide world-class service technical support in an enterprise environment, and I am confident I would quickly become a productive network administrator at ABC Corporation. If you agree, please call me at (555) 555-5555 to set up an interview.\nI look forward to your response.\n\n\nSincerely,\nFirstName LastName",
            "Dear Mr./Ms. Last Name:\n\nWith substantial talent-acquisition experience spanning in-house and agency settings for candidates across a range of job functions and industries, I am the “total package hire” you are seeking for your corporate recruiter opening advertised on Monster. I offer 15 years of experience recruiting for entry-level through C-suite executive positions, and have managed full-cycle recruiting for hundreds of exempt and non-exempt search engagements, including:\nExecutive recruiting of CEOs, CFOs, COOs, CIOs and CMOs for mid-size and large companies.\nTechnical and skilled trades recruiting of IT, mechanical, construction and engineering pros.\nHigh-volume staffing for offices, warehouses, helpdesks, call centers and hotels.\nMid- and senior-level management recruiting for sales, marketing, operations, technology, finance and HR positions within manufacturing, banking, retail, software, pharma-tech and healthcare sectors.\nRegarded as a value-adding business partner in meeting the human capital needs of my employers and client companies, I excel at working with hiring managers to define workforce needs, job requirements and ideal candidate profiles. I cost-effectively source, screen and procure right-fit candidates using industry networking, social media, applicant tracking systems (ATS) and other technology-based tools. Backed by a BA in human resources management and training in employment law, EEO and HR best practices, I manage all phases of the selection process. My knowledge and experience includes:\nTalent Pool Diversity | Candidate Sourcing | Advanced Boolean Searches\nRésumé Screening | Reference Checks | Behavioral-Based Interviewing\nOffer Negotiations | Employment Contracts | Orientation and Onboarding\nI would like to discuss ways to support ABC Company’s continued growth by delivering qualified top-quality candidates to your hiring managers. You may reach me at (555) 555-5555 or email applicant@mail.example. Thank you.\n\n\n\nSincerely,\nFirstName LastName"};
    /**
     * Declarations, listed in case 5 when isBrowsingObjectives() is false.
     */
    String[] declaration = new String[]{"I hereby declare that the above-mentioned information is correct up to my knowledge and I bear the responsibility for the correctness of the above-menyioned particulars.", "I hereby declare that the above written particulars are true to the best of my knowledge and belief.", "I hereby declare that the above mentioned details are true to the best of my knowledge.", "I hereby declare that all the details furnished above are true to the best of my knowledge and belief", "I hereby declare that the above furnished information is authentic to the best of my knowledge."};
    /**
     * The default list when objectives are browsed, and the list shown again when the fresher
     * button is tapped.
     */
    String[] fresherObjective = new String[]{"To work for an organization which provides me the opportunity to improve my skills and knowledge to growth along with the organization objective.", "Seeking challenging career in [your profession] Sector to get a position of responsibility, using my professional skills and efficiency to communicate my ideas and views and commit myself for achieving organizational objectives with the team effort and my positive attitude and performance.", "I aspire for a challenging position in a professional Organization where I can enhance my professional skills and strengthen my performance in adding with Organization’s motto. Myself a self motivated achiever with an ability to plan and execute.", "To ensue a highly profitable career, seeking for a challenging job and healthy work environment where I can utilize my skills, experience and knowledge efficiently for organizational goal.", "Join a dynamic and progressive organization offering ample opportunities of diversified exposure where I can apply and enhance my professional skills."};
    /**
     * Shown only after the experienced button is tapped. A position is read from this array only
     * while experiencedShown is true.
     */
    String[] experiencedObjective= new String[]{"To continue my career with an organization that will utilize my MANAGEMENT, SUPERVISION & ADMINISTRATIVE skills to benefit mutual growth and success.", "To obtain a challenging position in a high quality engineering environment where my resourceful experience and academic skills will add value to organizational operations.", "Secure a responsible position in account management and serve as an account representative sharing my breadth of experience and abilities effecting mutual employee and employer growth and success.", "An able, enthusiastic, skilled, and reliable computer technician seeking a position that reflects my experience, skills, and personal attributes including dedication, meeting goals, creativity, and the ability to follow through", "My goal is to obtain a dynamic, challenging opportunity that contributes to the outstanding success of the business via 15+ years Information Technology experience from various global industries."};



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that onCreateView can read the section and flags from it.
        session=new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_optional_paragraphs, container, false);
        paragraphList=(ListView)v.findViewById(R.id.paragraphsList);
        TextView heading=(TextView)v.findViewById(R.id.heading);
        CardView cardButtons=(CardView)v.findViewById(R.id.cardButtons);
        final ImageView fresh=(ImageView)v.findViewById(R.id.fresher);
        final ImageView experience=(ImageView)v.findViewById(R.id.experienced);
        // Read once when the view is built. A value other than 5 or 9 matches no case below, so no
        // adapter is set and the list stays empty.
        int section=session.getCurrent_Fragment();

        fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the fresher icon and resets the experienced icon to its plain
                // drawable, so only the active list is marked.
                fresh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fresheractive));
                experience.setBackgroundDrawable(getResources().getDrawable(R.drawable.experienced));
                // The adapter and experiencedShown change together, so a later tap indexes
                // fresherObjective.
                adapter=new MultipleBrowseOptions_Adapter(getActivity(),fresherObjective);
                paragraphList.setAdapter(adapter);
                experiencedShown=false;
            }
        });
        experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experience.setBackgroundDrawable(getResources().getDrawable(R.drawable.experiencedactive));
                fresh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fresher));
                // The adapter now lists experiencedObjective, and experiencedShown is set to true
                // just after so the tap handler reads the same array.
                adapter=new MultipleBrowseOptions_Adapter(getActivity(),experiencedObjective);
                paragraphList.setAdapter(adapter);
                experiencedShown=true;
            }
        });

        // The session section decides the content. Case 5 has two branches, while case 9 ignores
        // isBrowsingObjectives().
        switch (section)
        {
            // isBrowsingObjectives() true means Objective opened this from its objective icon, so
            // the fresher and experienced buttons are shown. false means the declaration icon opened
            // it, so the buttons are hidden and a heading is shown instead.
            case 5:   if(session.isBrowsingObjectives())
            {
                // With objectives, the buttons replace the heading so the user can switch between
                // the two arrays.
                heading.setVisibility(View.GONE);
                cardButtons.setVisibility(View.VISIBLE);
                //for objective buttons
                adapter=new MultipleBrowseOptions_Adapter(getActivity(),fresherObjective);
                paragraphList.setAdapter(adapter);
                experiencedShown=false;


            }
            else
            {
                // experiencedShown is not changed in the declaration branch, but the tap handler
                // does not read it there.
                heading.setVisibility(View.VISIBLE);
                cardButtons.setVisibility(View.GONE);
                //for Declaration
                heading.setText("Choose your Declaration");
                adapter=new MultipleBrowseOptions_Adapter(getActivity(),declaration);
                paragraphList.setAdapter(adapter);

            }
                break;

            // Cover letters use the heading and hide the buttons, because only one array exists
            // for them.
            case 9: heading.setVisibility(View.VISIBLE);
                cardButtons.setVisibility(View.GONE);
                heading.setText("Choose your Cover Letter");
                adapter=new MultipleBrowseOptions_Adapter(getActivity(),coverLetter);
                paragraphList.setAdapter(adapter);
                break;


        }

        // Each tap stores the chosen text and moves on to the screen that reads it.
        paragraphList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the switch, so it becomes true for any section, including one that
                // matches no case.
                session.setOnBack(true);
                // Read again at tap time instead of reusing the onCreateView value, so the case
                // follows what the session holds now.
                int section=session.getCurrent_Fragment();
                        switch (section)
                {
                    case 5:
                        // Same isBrowsingObjectives() test as in onCreateView, so the pick lands in
                        // the field that matches the list shown.
                        if(session.isBrowsingObjectives())
                        {
                            // The position comes from the adapter built over the same array that
                            // experiencedShown names, so the index matches the text that was
                            // shown.
                            if(experiencedShown)
                            pickedObjective=experiencedObjective[position];
                            else
                             pickedObjective=fresherObjective[position];
                        }
                        else
                          pickedDeclaration=declaration[position];

                        // The new Objective reads pickedObjective and pickedDeclaration in
                        // onCreateView. Because of addToBackStack, Back from there returns to this
                        // list.
                        fragment=new Objective();
                        // Replaces the container R.id.optional_fragment, unlike the
                        // R.id.objective_fragment that Objective's icons use to open this list.
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.optional_fragment, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();

                        // Reset after the commit, so this list opens on declarations unless
                        // Objective's objective icon sets the flag to true again. A list rebuilt
                        // from the back stack meanwhile therefore shows declarations.
                        session.setBrowsingObjectives(false);


                        break;

                    case 9:

                        // The cover letter is written both to pickedCoverLetter and to
                        // Constants.coverLetter before CoverLetter is shown.
                        pickedCoverLetter=coverLetter[position];
                        Constants.coverLetter=coverLetter[position];

                        // Back from CoverLetter returns to this list. Case 9 does not depend on
                        // the browsing flag, so it shows cover letters again.
                        fragment=new CoverLetter();
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.optional_fragment, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                }
            }
        });

        // Row taps are wired above, so the list is ready as soon as the view is returned.
        return v;
    }
}
