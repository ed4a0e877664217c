/*
 * Maps a subclass's public fields to and from org.json objects by reflection, picking a conversion
 * from each field's simple type name. Fields of any unlisted type are treated as nested BaseVo
 * objects and recursed into, and ArrayList fields become JSONArrays. The plain serialize and
 * unserialize wrappers log and swallow errors, serialize then returning null, while
 * serializeWithException and unserializeWithException(JSONObject) throw them. encode and decode
 * are a separate integer transform pair.
 */
package cn.bravelin.engine.core;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.utils.LogUtil;

/**
 * <p>
 * <b>Description:</b><br/>
 * 基础通讯值对象，继承对象,可提供json的序列化与反序列化 supportList: <li>int</li> <li>Integer</li> <li>long</li>
 * <li>float</li> <li>String</li> <li>boolean</li> <li>ArrayList</li>
 */
public class BaseVo
{

	/**
	 * 序列化当前对象
	 * 
	 * @return JSONObject
	 */
	public JSONObject serialize()
	{
		// Any exception from the reflective walk, including a ClassCastException for a field type
		// that is not a BaseVo, ends here and the result is null rather than partial.
		JSONObject jo = null;
		try
		{
			jo = serializeWithException();
		} catch (Exception e)
		{
			LogUtil.log("BaseVo::" + e);
			jo = null;
		}
		return jo;
	}

	public final JSONObject serializeWithException() throws IllegalAccessException, NoSuchFieldException, JSONException
	{
		JSONObject json = new JSONObject();
		Class<?> clazz = this.getClass();
		// getFields returns only public fields, inherited and static ones included, so a public
		// static field such as BaseAPI.HOME_PATH is written too, while protected fields like url
		// are not.
		Field[] fieldList = clazz.getFields();
		for (int i = 0; i < fieldList.length; i++)
		{
			Field f = fieldList[i];
			if (true == f.toString().substring(0, 7).equals("private"))
			{
				continue;
			}
			String fn = f.getName();
			String ft = f.getType().getSimpleName();
			if (ft.equals("int"))
			{
				json.put(fn, clazz.getField(fn).getInt(this));
			} else if (ft.equals("long"))
			{
				json.put(fn, clazz.getField(fn).getLong(this));
			} else if (ft.equals("float"))
			{
				json.put(fn, clazz.getField(fn).getFloat(this));
			} else if (ft.equals("String") || ft.equals("Integer"))
			{
				json.put(fn, clazz.getField(fn).get(this));
			} else if (ft.equals("boolean"))
			{
				json.put(fn, clazz.getField(fn).getBoolean(this));
			} else if (ft.equals("ArrayList"))
			{
				JSONArray ja = new JSONArray();
				// A null list still writes an empty array under the field name.
				ArrayList<?> list = (ArrayList<?>) clazz.getField(fn).get(this);
				if (list != null)
				{
					for (int j = 0; j < list.size(); j++)
					{
						Object obj = list.get(j);
						if (obj instanceof BaseVo)
						{
							ja.put(((BaseVo) obj).serialize());
						} else
						{
							ja.put(obj);
						}
					}
				}
				json.put(fn, ja);
			} else
			{
				// Every remaining type is cast to BaseVo; a null nested object leaves its key out
				// of the JSON.
				BaseVo obj = (BaseVo) clazz.getField(fn).get(this);
				if (obj != null)
				{
					json.put(fn, obj.serialize());
				}
			}
		}
		return (json);
	}

	public void unserialize(JSONObject json)
	{
		try
		{
			unserializeWithException(json);
		} catch (Exception e)
		{
			LogUtil.log("BaseVo::" + e);
		}
	}

	/**
	 * 反序列化JSONObject至当前对象
	 * 
	 * @param json
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void unserializeWithException(JSONObject json) throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchFieldException, JSONException
	{
		Class<?> clazz = this.getClass();
		Field[] fieldList = clazz.getFields();
		for (int i = 0; i < fieldList.length; i++)
		{
			Field f = fieldList[i];
			String fn = f.getName();
			String ft = f.getType().getSimpleName();
			if (true == f.toString().substring(0, 7).equals("private"))
			{
				continue;
			}
			// A key that is absent or JSON null leaves the field's current value untouched.
			if (json.has(fn) == false)
			{
				continue;
			}
			if (true == json.isNull(fn))
			{
				continue;
			}
			if (ft.equals("int"))
			{
				clazz.getField(fn).setInt(this, json.getInt(fn));
			} else if (ft.equals("Integer"))
			{
				clazz.getField(fn).set(this, json.getInt(fn));
			} else if (ft.equals("long"))
			{
				clazz.getField(fn).setLong(this, json.getLong(fn));
			} else if (ft.equals("float"))
			{
				// JSON numbers are read as double and narrowed to float.
				clazz.getField(fn).setFloat(this, (float) json.getDouble(fn));
			} else if (ft.equals("String"))
			{
				clazz.getField(fn).set(this, json.getString(fn));
			} else if (ft.equals("boolean"))
			{
				clazz.getField(fn).setBoolean(this, json.getBoolean(fn));
			} else if (ft.equals("ArrayList"))
			{
				// The field's declared type must have a no-arg constructor; the new list replaces
				// whatever the field held.
				ArrayList<Object> list = (ArrayList<Object>) f.getType().newInstance();
				// The element class comes from the generic type text: for
				// java.util.ArrayList<java.lang.String> the part between '<' and '>' is
				// "java.lang.String", which Class.forName loads.
				String genericType = f.getGenericType().toString();
				int start = genericType.indexOf("<");
				int end = genericType.indexOf(">");
				String elementTypeName = genericType.substring(start + 1, end);
				Class subClazz = Class.forName(elementTypeName);
				JSONArray ja = json.getJSONArray(fn);
				for (int j = 0; j < ja.length(); j++)
				{
					ft = subClazz.getSimpleName();
					if (ft.equals("int") || ft.equals("Integer"))
					{
						list.add(ja.getInt(j));
					} else if (ft.equals("long") || ft.equals("Long"))
					{
						list.add(ja.getLong(j));
					} else if (ft.equals("String"))
					{
						list.add(ja.getString(j));
					} else if (ft.equals("boolean") || ft.equals("Boolean"))
					{
						list.add(ja.getBoolean(j));
					} else
					{
						BaseVo obj = (BaseVo) subClazz.newInstance();
						if (obj != null)
						{
							obj.unserialize(ja.getJSONObject(j));
							list.add(obj);
						}
					}
				}
				clazz.getField(fn).set(this, list);
			} else
			{
				// A fresh nested instance is created and replaces the current value, even if the
				// field already held an object.
				BaseVo obj = (BaseVo) f.getType().newInstance();
				obj.unserialize(json.getJSONObject(fn));
				clazz.getField(fn).set(this, obj);
			}
		}
	}

	/**
	 * 反序列化字符串至当前对象
	 * 
	 * @param str
	 */
	public final void unserialize(String str)
	{
		try
		{
			unserialize(new JSONObject(str));
		} catch (JSONException e)
		{
			LogUtil.log("BaseVo::" + e);
		}
	}

	public final void unserializeWithException(String str) throws JSONException
	{
		// Only the JSON parse can throw here; field errors are still swallowed inside
		// unserialize(JSONObject).
		unserialize(new JSONObject(str));
	}

	/**
	 * ((v-7)/5 -13) /3
	 */
	protected int encode(int v)
	{
		// Inverse of decode for decode's own outputs: decode(2) = 102, and 102-7 = 95, 95/5 = 19,
		// 19-13 = 6, 6/3 = 2. Other inputs are truncated by integer division, e.g. encode(100) =
		// 1, and decode(1) = 87.
		int i1 = v - 7;
		int i2 = i1 / 5;
		int i3 = i2 - 13;
		int i4 = i3 / 3;
		return (i4);
	}

	/**
	 * [(v*3+13)*5+7]
	 */
	protected int decode(int v)
	{
		// The result grows as 15*v + 72, so it exceeds int range and wraps for any v above
		// 143,165,571.
		int i1 = v * 3;
		int i2 = i1 + 13;
		int i3 = i2 * 5;
		int i4 = i3 + 7;
		return (i4);
	}
}
