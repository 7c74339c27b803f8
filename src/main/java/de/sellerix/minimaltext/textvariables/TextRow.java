/*
 * Ordered list of TextParts forming one row. writeToStream stores the parts as a list of
 * TextPartDataContainer. getFromStream reads that list back, and also accepts a TextRow that was
 * serialized directly. getParts returns a copy of the list, while partIterator walks the live
 * list.
 */
package de.sellerix.minimaltext.textvariables;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextRow implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<TextPart> parts;
	
	public TextRow()
	{
		parts = new ArrayList<TextPart>();
	}
	
	public TextRow(TextPart... parts)
	{
		this();
		for(int i = 0; i < parts.length; i++)
		{
			this.parts.add(parts[i]);
		}
	}
	
	/**
	 * Returns null when the stream holds null. Any object that is not a TextRow is treated as a
	 * list of containers through an unchecked cast.
	 */
	public static TextRow getFromStream(ObjectInputStream stream) throws ClassNotFoundException, IOException
	{
		Object newObject = stream.readObject();
		if(newObject == null)
			return null;

		TextRow result = null;
        Class<?> newObjectType = newObject.getClass();
        // isAssignableFrom also accepts subclasses of TextRow.
        if(TextRow.class.isAssignableFrom(newObjectType))
		{
			result = (TextRow) newObject;
		}
		else
		{
			// stored as a list of data containers (see writeToStream)
			List<TextPartDataContainer> textPartDataContainers = (List<TextPartDataContainer>)newObject;
			TextPart[] textParts = new TextPart[textPartDataContainers.size()];
			for(int i = 0; i < textPartDataContainers.size(); i++)
			{
				textParts[i] = new TextPart(textPartDataContainers.get(i).getVariableId(),
                        textPartDataContainers.get(i).getPropertyValues().getHashMap());
			}
			result = new TextRow(textParts);
		}
		
		
		return result;
	}
	
	public void addPart(TextPart part)
	{
		parts.add(part);
	}
	
	public void addPartAt(TextPart part, int position)
	{
		// A position past the end becomes an append; for example, with size 3, position 7 becomes
		// 3. Negative positions are not clamped, so add throws IndexOutOfBoundsException.
		if(parts.size() < position)
			position = parts.size();
		
		parts.add(position, part);
	}
	
	@Override
	public TextRow clone()
	{
		TextRow result = new TextRow();
		for(TextPart part : parts)
		{
			TextPart newPart = part.clone();
			result.addPart(newPart);
		}
		return result;
	}
	
	public boolean containsPart(TextPart part)
	{
		return parts.contains(part);
	}
	
	public List<TextPart> getParts() {
		// The list is copied, so callers cannot reorder the row, but the TextPart objects are
		// shared with it.
		return new ArrayList<TextPart>(parts);
	}

	public Iterator<TextPart> partIterator()
	{
		// The iterator walks the live list; removing through it changes the row.
		return parts.iterator();
	}
	
	public void removePartAt(int idx)
	{
		// An index at or beyond the size is ignored. A negative index reaches remove and throws.
		if(parts.size() > idx)
			parts.remove(idx);
	}
	
	public void writeToStream(ObjectOutputStream stream) throws IOException
	{
		List<TextPartDataContainer> textPartDataContainers = new ArrayList<TextPartDataContainer>();
		for(int i = 0; i < parts.size(); i++)
		{
			textPartDataContainers.add(parts.get(i).getDataContainer());
		}
		stream.writeObject(textPartDataContainers);
	}
}
