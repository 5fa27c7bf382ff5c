package com.Lorlatec.controller;

import java.util.logging.Logger;

/**
 * Holds the logger that ReadWriteMboxFile reports registry failures to.
 */
public class TreeCtrlDialogg1 {

    public static Logger m_logger = Logger.getLogger(TreeCtrlDialogg1.class.getName());
}
