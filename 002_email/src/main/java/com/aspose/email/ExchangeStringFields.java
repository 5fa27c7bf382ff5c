/*
 * Holds eleven string fields behind plain getters and setters, plus a second set of named
 * read-only methods over ten of them, two fields serving two names each. The setters store the
 * given reference without checks. No named method has a setter of its own, so values enter only
 * through the setValue methods.
 */
package com.aspose.email;

class ExchangeStringFields
{

    /**
     * Every field starts null, so each getter and named read returns null until the matching
     * setter runs.
     */
    private String valueA;
    private String valueB;
    private String valueC;
    private String valueD;
    private String valueE;
    private String valueF;
    private String valueG;
    private String valueH;
    private String valueI;
    private String valueJ;
    private String valueK;

    public final String getValueA()
    {
        return valueA;
    }

    public final void setValueA(String value)
    {
        valueA = value;
    }

    public final String getValueB()
    {
        return valueB;
    }

    public final void setValueB(String value)
    {
        valueB = value;
    }

    public final String getValueC()
    {
        return valueC;
    }

    public final void setValueC(String value)
    {
        valueC = value;
    }

    public final String getValueD()
    {
        return valueD;
    }

    public final void setValueD(String value)
    {
        valueD = value;
    }

    public final String getValueE()
    {
        return valueE;
    }

    public final void setValueE(String value)
    {
        valueE = value;
    }

    public final String getValueF()
    {
        return valueF;
    }

    public final void setValueF(String value)
    {
        valueF = value;
    }

    public final String getValueG()
    {
        return valueG;
    }

    public final void setValueG(String value)
    {
        valueG = value;
    }

    public final String getValueH()
    {
        return valueH;
    }

    public final void setValueH(String value)
    {
        valueH = value;
    }

    public final String getValueI()
    {
        return valueI;
    }

    public final void setValueI(String value)
    {
        valueI = value;
    }

    public final String getValueJ()
    {
        return valueJ;
    }

    public final void setValueJ(String value)
    {
        valueJ = value;
    }

    public final String getValueK()
    {
        return valueK;
    }

    public final void setValueK(String value)
    {
        valueK = value;
    }

    // Named reads of the fields, in the order in which ContactConverter.readContactRecord reads them.
    public final String getGivenName() { return valueA; }
    public final String getSurname() { return valueB; }
    public final String getDisplayName() { return valueC; }
    public final String getNickname() { return valueD; }
    public final String getWorkPhone() { return valueE; }
    /**
     * Same field as getWorkPhone, so the two names can never return different values; setValueE
     * changes both.
     */
    public final String getBusinessPhone() { return valueE; }
    public final String getCompanyName() { return valueF; }
    public final String getDepartmentName() { return valueG; }
    /**
     * Likewise both department names read valueG.
     */
    public final String getDepartment() { return valueG; }
    public final String getOfficeLocation() { return valueH; }
    public final String getJobTitle() { return valueI; }
    /**
     * valueK has no named read and is reachable only through getValueK.
     */
    public final String getEmailAddress() { return valueJ; }
}
