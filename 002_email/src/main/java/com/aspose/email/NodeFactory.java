/*
 * Maps a kind number to a FormulaRewriter: 1 gives ContentNode, 2 gives FormulaShifter, and any
 * other value gives StringDecorator.
 */
package com.aspose.email;

class NodeFactory
{
    public static FormulaRewriter create(int kind)
    {
        switch (kind)
        {
            default:
                return new StringDecorator();
            case 1:
                return new ContentNode();
            case 2:
                return new FormulaShifter();
        }
    }
}
