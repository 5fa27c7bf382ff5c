package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

/**
 Представляет список вложенных элементов.
 */
class NodeList2 extends SizedValueBase
{
    private final SizedItemList items;

    public NodeList2(int offset, int count)
    {
        super(offset, count);
        this.items = new SizedItemList();
    }

    /**
     Возвращает количество вложенных элементов.
     */
    public final int getCount()
    {
        return this.items.size();
    }

    /**
     Добавляет элемент в конец списка.
     */
    public final void add(SizedValueBase property)
    {
        this.items.addItem(property);
    }

    /**
     Возвращает элемент по индексу.
     */
    public final SizedValueBase get(int index)
    {
        return this.items.get_Item(index);
    }

    /**
     * @return перечисление вложенных элементов
     */
    public final IGenericEnumerable<SizedValueBase> getItems()
    {
        return this.items;
    }
}
