/*
 * Adds a name, fixed at construction, to the offset and count that SizedValueBase holds.
 */
package com.aspose.email;

/**
 Представляет именованную запись.
 */
class NamedNode2 extends SizedValueBase
{
    private final String name;

    public NamedNode2(int offset, int count, String name)
    {
        super(offset, count);
        this.name = name;
    }

    /**
     Возвращает имя.
     */
    public final String getName()
    {
        return name;
    }
}
