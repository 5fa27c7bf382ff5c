package com.aspose.email;

import com.aspose.email.system.io.Stream;

class DelegatingStream extends Stream
{
    private Stream stream;
    private int index;
    private String label;

    DelegatingStream(Stream value, int index, java.lang.String label)
    {
        stream = value;
        this.index = index;
        this.label = label;
    }

    public final int getIndex()
    {
        return index;
    }

    public final java.lang.String getLabel()
    {
        return label;
    }

    /**
     * Возвращает значение, указывающее, поддерживает ли текущий поток чтение.
     * Значение true, если поток поддерживает чтение; в противном случае — значение false.
     */
    @Override
    public boolean canRead()
    {
        return stream.canRead();
    }

    /**
     * Возвращает значение, указывающее, поддерживает ли текущий поток поиск.
     * Значение true, если поток поддерживает осуществление поиска; в противном случае — значение false.
     */
    @Override
    public boolean canSeek()
    {
        return stream.canSeek();
    }

    /**
     * Возвращает значение, указывающее, поддерживает ли текущий поток запись.
     * Значение true, если поток поддерживает запись; в противном случае — значение false.
     */
    @Override
    public boolean canWrite()
    {
        return stream.canWrite();
    }

    /**
     * Возвращает текущую позицию в потоке.
     * Текущая позиция в потоке.
     */
    @Override
    public long getPosition()
    {
        return stream.getPosition();
    }

    /**
     * Устанавливает текущую позицию в потоке.
     */
    @Override
    public void setPosition(long value)
    {
        stream.setPosition(value);
    }

    /**
     * Записывает все данные из буфера в базовый носитель информации и очищает буфер.
     */
    @Override
    public void flush()
    {
        stream.flush();
    }

    /**
     * Считывает последовательность байтов из текущего потока и перемещает положение в потоке на число считанных байтов.
     *
     * @param buffer Исходный массив байтов. При этом возвращаемые значения между параметрами смещения и (смещение + счет - 1) заменяются байтами, читаемыми из текущего источника.
     *
     * @param offset Значение типа "byte", нулевое смещение в массиве.
     *
     * @param count Максимальное количество байт для чтения.
     *
     * @return Общее количество байт, прочитанных в буфере. В числе байтов может быть меньше запрошенного, если в потоке не осталось достаточно байтов.
     */
    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        return stream.read(buffer, offset, count);
    }

    /**
     * Устанавливает позицию в текущем потоке.
     *
     * @param offset Значение типа "long", являющее смещением относительно параметра начала.
     *
     * @param origin Начальная точка, указывающая, откуда следует искать смещение.
     *
     * @return Значение типа "long", являющее новой позицией в потоке.
     */
    @Override
    public long seek(long offset, int origin)
    {
        return stream.seek(offset, origin);
    }

    /**
     * Возвращает длину потока в байтах.
     * Значение, обозначающее длину потока в байтах.
     */
    @Override
    public long getLength()
    {
        return stream.getLength();
    }

    /**
     * Устанавливает длину потока в байтах.
     */
    @Override
    public void setLength(long value)
    {
        stream.setLength(value);
    }

    /**
     * Записывает последовательность байтов в текущий поток и перемещает текущую позицию в потоке на число записанных байтов.
     *
     * @param buffer Исходный массив байтов. Этот метод копирует байты из буфера в текущий поток.
     *
     * @param offset Значение типа "byte", нулевое смещение в массиве.
     *
     * @param count Число записываемых байтов.
     */
    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        stream.write(buffer, offset, count);
    }
}
