package com.lanmera.resume.maker;

/**
 * Values handed between screens in memory.
 */
public class Constants {
    /** Index into PDF.names of the template whose samples ResumeSamples shows. */
    public static int resumePosition;
    /** The cover letter picked in OptionalParagraphs, shown by CoverLetter until it is saved. */
    public static String coverLetter;
}
