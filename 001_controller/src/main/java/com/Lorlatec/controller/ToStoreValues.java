package com.Lorlatec.controller;

/**
 * The files already converted, as ReadWriteMboxFile.FunMainConversion reads and rebuilds them:
 * the encrypted paths and sizes joined with "_", and the same split into arrays. A total of 999999
 * sources turns the recording off.
 */
public class ToStoreValues {

    public static int m_nTotalSource = 0;
    public static String m_strConvertedDocs = "";
    public static String m_strConvertedDocsSize = "";
    public static String[] m_ListConvertedDocs = new String[0];
    public static String[] m_ListConvertedDocsSize = new String[0];
}
