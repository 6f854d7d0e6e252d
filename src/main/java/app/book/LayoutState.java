/*
 * Groups a HeaderText of four strings and a DetailText of seven strings with an int position. Each
 * value is reachable both as a public field and through getters and setters that only read or
 * assign, with no checks. Setters store the reference given, so null is accepted, and one nested
 * object can be shared by several LayoutState instances, where a change made through one is seen
 * by all.
 */
package app.book;

public class LayoutState
{
	/**
	 * Four-string group; each getter returns its field directly, so it yields null until the field
	 * or its setter assigns a value.
	 */
	public static class HeaderText
	{
		public String title;
		public String subtitle;
		public String footnote;
		public String body;

		public String getSubtitle()
		{
			return subtitle;
		}

		public String getTitle()
		{
			return title;
		}

		public String getFootnote()
		{
			return footnote;
		}

		public String getBody()
		{
			return body;
		}

		public void setSubtitle(String subtitle)
		{
			this.subtitle = subtitle;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public void setFootnote(String footnote)
		{
			this.footnote = footnote;
		}

		public void setBody(String body)
		{
			this.body = body;
		}
	}

	/**
	 * Seven-string group with the same direct, unchecked field access as HeaderText.
	 */
	public static class DetailText
	{
		public String summary;
		public String description;
		public String author;
		public String subject;
		public String keywords;
		public String publisher;
		public String notes;

		public String getKeywords()
		{
			return keywords;
		}

		public String getSubject()
		{
			return subject;
		}

		public String getAuthor()
		{
			return author;
		}

		public String getPublisher()
		{
			return publisher;
		}

		public String getSummary()
		{
			return summary;
		}

		public String getNotes()
		{
			return notes;
		}

		public String getDescription()
		{
			return description;
		}

		public void setKeywords(String keywords)
		{
			this.keywords = keywords;
		}

		public void setSubject(String subject)
		{
			this.subject = subject;
		}

		public void setAuthor(String author)
		{
			this.author = author;
		}

		public void setPublisher(String publisher)
		{
			this.publisher = publisher;
		}

		public void setSummary(String summary)
		{
			this.summary = summary;
		}

		public void setNotes(String notes)
		{
			this.notes = notes;
		}

		public void setDescription(String description)
		{
			this.description = description;
		}
	}

	public HeaderText header;
	/**
	 * Holds a DetailText rather than a HeaderText, so header and footer expose different sets of
	 * strings.
	 */
	public DetailText footer;
	/**
	 * Starts at 0 until setPosition runs; no range is enforced.
	 */
	public int position;

	public int getPosition()
	{
		return position;
	}

	public DetailText getFooter()
	{
		return footer;
	}

	public void setFooter(DetailText footer)
	{
		this.footer = footer;
	}

	public HeaderText getHeader()
	{
		return header;
	}

	public void setHeader(HeaderText header)
	{
		this.header = header;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}
}
