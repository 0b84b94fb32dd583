// Stand-in for the framework's deep clone (real work: Java serialization).
package org.daltenia.ccee.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

public class CloneUtil
{
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T createClone(T o)
    {
        if (o == null)
            return null;
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(bos))
            {
                oos.writeObject(o);
            }
            final ClassLoader cl = o.getClass().getClassLoader();
            try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))
            {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    try
                    {
                        return Class.forName(desc.getName(), false, cl);
                    }
                    catch (ClassNotFoundException | NullPointerException e)
                    {
                        return super.resolveClass(desc);
                    }
                }
            })
            {
                return (T) ois.readObject();
            }
        }
        catch (Exception e)
        {
            throw new Error("Could not clone object: " + o, e);
        }
    }
}
