package org.daltenia.dataapp.logic.test.junit;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element in a test declaration file
 */
@XmlRootElement(name = "configuration")
public class RootConfiguration
{
	private List<CrudConfiguration> m_configs;

	public RootConfiguration()
	{
	}
	
	public RootConfiguration(List<CrudConfiguration> configs)
	{
		// The list is kept by reference, so later changes by the caller show up here.
		m_configs = configs;
	}

	public List<CrudConfiguration> getConfigs() 
	{
		return m_configs;
	}

	/**
	 * The mapping annotations sit on the setter. The element name inside the configs wrapper
	 * chooses the subclass to create. A new CrudConfiguration subtype needs its own entry here or
	 * it cannot be read. Document order is kept in the list.
	 */
	@XmlElementWrapper(name = "configs")
	@XmlElements({ 
		@XmlElement(name="read", type=ReadConfiguration.class),
		@XmlElement(name="create", type=CreateConfiguration.class),
		@XmlElement(name="update", type=UpdateConfiguration.class),
		@XmlElement(name="delete", type=DeleteConfiguration.class)
	})
	public void setConfigs(List<CrudConfiguration> configs) 
	{
		m_configs = configs;
	}

	@Override
	public String toString()
	{
		return "Root [m_configs=" + m_configs + "]";
	}

	/**
	 * Filters the contained extended {@link CrudConfiguration} objects and returns only those that are instances of {@link ReadConfiguration}.
	 * @return A list of {@link ReadConfiguration} objects.
	 */
	public List<ReadConfiguration> getReadConfigs()
	{
		List<ReadConfiguration> readConfigs = new ArrayList<>();
		// Expects configs to be set; a null list is not handled. The result keeps document order
		// and is a new list, so changing it leaves m_configs alone. The three filters below follow
		// the same rules.
		for (CrudConfiguration config : m_configs)
			if (config instanceof ReadConfiguration)
				readConfigs.add((ReadConfiguration) config);

		return readConfigs;		
	}

	/**
	 * Filters the contained extended {@link CrudConfiguration} objects and returns only those that are instances of {@link CreateConfiguration}.
	 * @return A list of {@link CreateConfiguration} objects.
	 */
	public List<CreateConfiguration> getCreateConfigs()
	{
		List<CreateConfiguration> createConfigs = new ArrayList<>();
		for (CrudConfiguration config : m_configs)
			if (config instanceof CreateConfiguration)
				createConfigs.add((CreateConfiguration) config);

		return createConfigs;		
	}
	
	
	/**
	 * Filters the contained extended {@link CrudConfiguration} objects and returns only those that are instances of {@link UpdateConfiguration}.
	 * @return A list of {@link UpdateConfiguration} objects.
	 */
	public List<UpdateConfiguration> getUpdateConfigs()
	{
		List<UpdateConfiguration> updateConfigs = new ArrayList<>();
		for (CrudConfiguration config : m_configs)
			if (config instanceof UpdateConfiguration)
				updateConfigs.add((UpdateConfiguration) config);

		return updateConfigs;		
	}

	/**
	 * Filters the contained extended {@link CrudConfiguration} objects and returns only those that are instances of {@link DeleteConfiguration}.
	 * @return A list of {@link DeleteConfiguration} objects.
	 */
	public List<DeleteConfiguration> getDeleteConfigurations()
	{
		List<DeleteConfiguration> deleteConfigs = new ArrayList<>();
		for (CrudConfiguration config : m_configs)
			if (config instanceof DeleteConfiguration)
				deleteConfigs.add((DeleteConfiguration) config);

		return deleteConfigs;		
	}

}
