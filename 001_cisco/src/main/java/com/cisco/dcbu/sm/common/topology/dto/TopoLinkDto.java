package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.BaseModelObject;

/**
 * This represents the topology link object.
 * <p>
 * The actual topology link object that the containment browser shows.
 */
public class TopoLinkDto extends TopoAbstractDto
{
  private static final long serialVersionUID = 1L;

  // ----------------------------------------------------------------------------------
  // construction

  /**
   * constructor of the link Dto class
   * @param modelObject - the model object that the Dto is based on
   */
  public TopoLinkDto(BaseModelObject modelObject)
  {
    // Adds nothing to the base class; TopoIslDto, TopoEthIslDto and TopoEdgeLinkDto extend it, and
    // a null model object is allowed.
    super(modelObject);
  }
}
